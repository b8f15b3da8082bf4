/*
 * Passes captcha dialog events back to FindBackPasswordActivity. An entered code is stored in
 * imageCode and starts SendFindBackCodeTask. Cancelling dismisses the activity's progress dialog.
 * Refresh sets captchaRefresh before it fetches a new captcha.
 */
package com.renlavel.intelligence.activity.login;

import com.renlavel.intelligence.component.CaptchaDialog;

class FindBackPasswordDialogListener implements CaptchaDialog.CaptchaDialogListener {
    final FindBackPasswordActivity activity;

    FindBackPasswordDialogListener(FindBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCaptchaEntered(String imgCode) {
        activity.imageCode = imgCode;
        activity.new SendFindBackCodeTask().execute(new String[]{""});
    }


    @Override
    public void onCaptchaCancel() {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onCaptchaRefresh() {
        activity.captchaRefresh = true;
        activity.new FetchFindBackCaptchaTask().execute(new String[]{""});
    }

}
