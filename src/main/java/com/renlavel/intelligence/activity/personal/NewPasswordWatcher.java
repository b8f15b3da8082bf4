/*
 * Passes edit_new_password and its clear icon to ClearIconWatcher; both fields must be bound
 * first.
 */
package com.renlavel.intelligence.activity.personal;

import listener.ClearIconWatcher;

class NewPasswordWatcher extends ClearIconWatcher {

    NewPasswordWatcher(UpdatePwdActivity activity) {
        super(activity.edit_new_password, activity.imgClearNewPassWord);
    }
}
