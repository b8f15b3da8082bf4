/*
 * Connects PersonInfoActivity's view fields to the views in its layout and releases them again.
 * The one-argument constructor searches the activity window's decor view. The two-argument one
 * looks up each id in the given source view, checks its type and assigns the matching field.
 * unbind sets each of these fields to null and drops the stored activity, so a second call throws
 * IllegalStateException.
 */
package com.renlavel.intelligence.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a repeated call.
   */
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // Each lookup pairs a layout id with a field and its expected class; the quoted field name is
    // used to describe a missing or mistyped view.
    target.userHeadLayout = Utils.findRequiredViewAsType(source, R.id.relateive_user_headimg, "field 'userHeadLayout'", RelativeLayout.class);
    target.nickNameLayout = Utils.findRequiredViewAsType(source, R.id.btn_nickname, "field 'nickNameLayout'", RelativeLayout.class);
    target.updateNickName = Utils.findRequiredViewAsType(source, R.id.updateNickName, "field 'updateNickName'", TextView.class);
    target.passWordLayout = Utils.findRequiredViewAsType(source, R.id.btn_password, "field 'passWordLayout'", RelativeLayout.class);
    target.updatePwdBtn = Utils.findRequiredViewAsType(source, R.id.updatePwdBtn, "field 'updatePwdBtn'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'phoneLayout'", RelativeLayout.class);
    target.updateTeleBtn = Utils.findRequiredViewAsType(source, R.id.updateTeleBtn, "field 'updateTeleBtn'", TextView.class);
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // From here on, the activity's view fields read as null.
    target.userHeadLayout = null;
    target.nickNameLayout = null;
    target.updateNickName = null;
    target.passWordLayout = null;
    target.updatePwdBtn = null;
    target.phoneLayout = null;
    target.updateTeleBtn = null;
    target.commonBackBtn = null;
    target.centerTopTitle = null;
  }
}
