/*
 * Binds the feedback screen's back button, title, submit view and message EditText to
 * MessageBackActivity, and clears them on unbind.
 */
package com.renlavel.intelligence.activity.setting;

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

public class MessageBackActivity_ViewBinding implements Unbinder {
  private MessageBackActivity target;

  @UiThread
  public MessageBackActivity_ViewBinding(MessageBackActivity target) {
    // Uses the decor view as the root, so construct it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBackActivity_ViewBinding(MessageBackActivity target, View source) {
    this.target = target;

    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
    // The submit view reuses the loginBtn id and field name; any ShapeTextView with that id in
    // this layout satisfies the lookup.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", ShapeTextView.class);
    target.messageBack = Utils.findRequiredViewAsType(source, R.id.messageBack, "field 'messageBack'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is dropped, a second unbind throws at the guard above.
    this.target = null;

    target.commonBackBtn = null;
    target.centerTopTitle = null;
    target.loginBtn = null;
    target.messageBack = null;
  }
}
