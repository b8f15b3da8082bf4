/*
 * Fills the login screen's nine view fields from the layout and nulls them again on unbind.
 * phoneNumber and clear_img must be bound before a PhoneNumberWatcher is built, since its
 * constructor reads those two fields.
 */
package com.renlavel.intelligence.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.component.ShapeTextView;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // The decor view is the search root, so this variant suits an activity whose layout is already
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
    this.target = target;

    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
    target.passwordLogin = Utils.findRequiredViewAsType(source, R.id.password_login, "field 'passwordLogin'", TextView.class);
    // Ids and field names differ here, as with phone_number and phoneNumber or password_login and
    // passwordLogin. The quoted name is the field's and appears only in the failure message.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", ShapeTextView.class);
    target.text_tip_r = Utils.findRequiredViewAsType(source, R.id.text_tip_r, "field 'text_tip_r'", TextView.class);
    target.text_tip_ys = Utils.findRequiredViewAsType(source, R.id.text_tip_ys, "field 'text_tip_ys'", TextView.class);
    target.btn_check_agree = Utils.findRequiredViewAsType(source, R.id.btn_check_agree, "field 'btn_check_agree'", CheckBox.class);
    target.clear_img = Utils.findRequiredViewAsType(source, R.id.clear_img, "field 'clear_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any second unbind throws rather than silently
    // repeating.
    this.target = null;

    target.commonBackBtn = null;
    target.centerTopTitle = null;
    target.passwordLogin = null;
    target.phoneNumber = null;
    target.loginBtn = null;
    target.text_tip_r = null;
    target.text_tip_ys = null;
    target.btn_check_agree = null;
    // From here on the activity's view fields are null, so code running after unbind must not
    // touch them.
    target.clear_img = null;
  }
}
