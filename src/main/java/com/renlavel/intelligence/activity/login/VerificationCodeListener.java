/*
 * Reacts when the code view reports a complete code. It shows a progress dialog held on the
 * activity and starts the SMS check, tagged with smsCheckRequestCode so that errorCode_SUCCESS
 * later runs the login. Then it hides the keyboard.
 */
package com.renlavel.intelligence.activity.login;

import util.DialogUtils;

import com.renlavel.intelligence.component.VerificationCodeView;

class VerificationCodeListener implements VerificationCodeView.OnCodeFinishListener {
    final SmsVerificationActivity activity;

    VerificationCodeListener(SmsVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeFinished(String code) {
        activity.progressDialog = DialogUtils.showProgressDialog(activity, true);
        activity.mPhoneSMSCheckService.checkSmsCode(activity.loginFreeAction, activity.phoneNumber, code,
                activity.smsTypeCode, activity.smsCheckRequestCode);
        DialogUtils.hideKeyboard(activity.mVerificationCodeView);
    }
}
