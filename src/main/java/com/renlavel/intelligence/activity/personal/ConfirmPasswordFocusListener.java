package com.renlavel.intelligence.activity.personal;

class ConfirmPasswordFocusListener extends ClearIconWatcher {

    ConfirmPasswordFocusListener(UpdatePwdActivity activity) {
        super(activity.edit_new_password_confirm, activity.imgClearNewPassWordAgain);
    }
}
