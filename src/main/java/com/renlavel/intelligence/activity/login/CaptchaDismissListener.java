/*
 * Sets the captchaRefresh flag of the SmsVerificationActivity it was built with back to false
 * whenever the dialog it listens to is dismissed.
 */
package com.renlavel.intelligence.activity.login;

import android.content.DialogInterface;

/**
 * 图形验证码框关闭后，下一次获取验证码重新打开对话框
 */
class CaptchaDismissListener implements DialogInterface.OnDismissListener {

    final SmsVerificationActivity activity;

    CaptchaDismissListener(SmsVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.captchaRefresh = false;
    }
}
