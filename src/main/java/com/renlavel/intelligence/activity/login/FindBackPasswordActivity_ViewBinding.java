/*
 * Fills the seven view fields of a FindBackPasswordActivity from a root view, including its phone,
 * code and password inputs and the ShapeTextView confirm button, and sets all of them back to null
 * in unbind.
 */
package com.renlavel.intelligence.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.component.ShapeTextView;

public class FindBackPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private FindBackPasswordActivity target;

  @UiThread
  public FindBackPasswordActivity_ViewBinding(FindBackPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBackPasswordActivity_ViewBinding(FindBackPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view found has another
    // type.
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
    // The cast succeeds only if the btn_confirm view is a ShapeTextView or a subclass of it.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBackPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call throws rather than clearing again.
    this.target = null;

    // Every view reference is dropped, so the activity no longer holds its views after unbind.
    target.commonBackBtn = null;
    target.centerTopTitle = null;
    target.phoneNumber = null;
    target.btnGetCode = null;
    target.editCode = null;
    target.editNewPassword = null;
    target.btnConfirm = null;
  }
}
