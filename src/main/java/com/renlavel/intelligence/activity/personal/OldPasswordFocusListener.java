package com.renlavel.intelligence.activity.personal;

class OldPasswordFocusListener extends ClearIconWatcher {

    OldPasswordFocusListener(UpdatePwdActivity activity) {
        super(activity.edit_former_password, activity.imgClearOldPassWord);
    }
}
