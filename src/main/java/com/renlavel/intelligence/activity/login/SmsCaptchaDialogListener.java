/*
 * Passes captcha dialog events back to SmsVerificationActivity. An entered answer is stored in
 * imageCode and starts SendSecurityCodeTask, and cancel closes the dialog. Refresh sets
 * captchaRefresh, so showCaptcha only swaps the image in the open dialog.
 */
package com.renlavel.intelligence.activity.login;

import com.renlavel.intelligence.component.CaptchaDialog;

class SmsCaptchaDialogListener implements CaptchaDialog.CaptchaDialogListener {
    final SmsVerificationActivity activity;

    SmsCaptchaDialogListener(SmsVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCaptchaEntered(String code) {
        activity.imageCode = code;
        activity.new SendSecurityCodeTask().execute(new String[]{""});
        // The button stays disabled until the task's handleResult enables it again, so a second
        // submit can't start while the request runs.
        activity.captchaDialog.setSubmitEnabled(false);
    }


    @Override
    public void onCaptchaCancel() {
        activity.dismissCaptchaDialog();
    }

    @Override
    public void onCaptchaRefresh() {
        activity.captchaRefresh = true;
        activity.new FetchCaptchaTask().execute(new String[]{""});
    }

}
