/*
 * Fills the six view fields of a PasswordLoginActivity from a root view, including the popup
 * anchor container and the ShapeTextView login button, and sets all of them to null again in
 * unbind.
 */
package com.renlavel.intelligence.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.component.ShapeTextView;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private PasswordLoginActivity target;

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view found has a different type, so binding
    // fails immediately instead of leaving a null field.
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    // The loginBtn view must be a ShapeTextView or a subclass of it for this cast to succeed.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind throw.
    this.target = null;

    target.commonBackBtn = null;
    target.centerTopTitle = null;
    target.container = null;
    target.phoneNumber = null;
    target.editPassword = null;
    target.loginBtn = null;
  }
}
