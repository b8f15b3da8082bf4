package com.renlavel.intelligence.activity.personal;

class NewPasswordWatcher extends ClearIconWatcher {

    NewPasswordWatcher(UpdatePwdActivity activity) {
        super(activity.edit_new_password, activity.imgClearNewPassWord);
    }
}
