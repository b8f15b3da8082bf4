/*
 * Binds the password-change screen's nine views and nulls them on unbind. The six password watcher
 * and focus-listener classes read the three EditText and ImageView pairs in their constructors, so
 * those classes must be created after this binding. unbind works once and throws on a second call.
 */
package com.renlavel.intelligence.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.component.ShapeTextView;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Looks the views up under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, and the error names the field from the
    // quoted string.
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
    target.edit_former_password = Utils.findRequiredViewAsType(source, R.id.edit_former_password, "field 'edit_former_password'", EditText.class);
    target.edit_new_password = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'edit_new_password'", EditText.class);
    target.edit_new_password_confirm = Utils.findRequiredViewAsType(source, R.id.edit_new_password_confirm, "field 'edit_new_password_confirm'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", ShapeTextView.class);
    // Each clear icon pairs with one field, the same pairs the watcher classes pass:
    // imgClearOldPassWord with edit_former_password, imgClearNewPassWord with edit_new_password,
    // and imgClearNewPassWordAgain with edit_new_password_confirm.
    target.imgClearOldPassWord = Utils.findRequiredViewAsType(source, R.id.imgClearOldPassWord, "field 'imgClearOldPassWord'", ImageView.class);
    target.imgClearNewPassWord = Utils.findRequiredViewAsType(source, R.id.imgClearNewPassWord, "field 'imgClearNewPassWord'", ImageView.class);
    target.imgClearNewPassWordAgain = Utils.findRequiredViewAsType(source, R.id.imgClearNewPassWordAgain, "field 'imgClearNewPassWordAgain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so repeated unbinds fail at the guard.
    this.target = null;

    target.commonBackBtn = null;
    target.centerTopTitle = null;
    target.edit_former_password = null;
    target.edit_new_password = null;
    target.edit_new_password_confirm = null;
    target.btn_confirm = null;
    target.imgClearOldPassWord = null;
    target.imgClearNewPassWord = null;
    target.imgClearNewPassWordAgain = null;
  }
}
