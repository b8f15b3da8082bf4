/*
 * Looks up the SMS verification screen's eight views by id, stores them in the activity's fields,
 * and clears the same fields on unbind. Construct it only after the activity's content view is
 * set. Call unbind once only: a second call throws because the target is already gone.
 */
package com.renlavel.intelligence.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.component.VerificationCodeView;

public class SmsVerificationActivity_ViewBinding implements Unbinder {
  private SmsVerificationActivity target;

  @UiThread
  public SmsVerificationActivity_ViewBinding(SmsVerificationActivity target) {
    // Searches from the window's decor view, so every view added through setContentView can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsVerificationActivity_ViewBinding(SmsVerificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted text names the field in that error.
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationCodeView, "field 'mVerificationCodeView'", VerificationCodeView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
    target.textCountDown = Utils.findRequiredViewAsType(source, R.id.textCountDown, "field 'textCountDown'", TextView.class);
    target.textResend = Utils.findRequiredViewAsType(source, R.id.textResend, "field 'textResend'", TextView.class);
    target.countdownLayout = Utils.findRequiredViewAsType(source, R.id.countdownLayout, "field 'countdownLayout'", LinearLayout.class);
    target.aginst_send = Utils.findRequiredViewAsType(source, R.id.aginst_send, "field 'aginst_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the guard above instead of nulling the fields
    // a second time.
    this.target = null;

    target.mVerificationCodeView = null;
    target.container = null;
    target.commonBackBtn = null;
    target.centerTopTitle = null;
    target.textCountDown = null;
    target.textResend = null;
    target.countdownLayout = null;
    target.aginst_send = null;
  }
}
