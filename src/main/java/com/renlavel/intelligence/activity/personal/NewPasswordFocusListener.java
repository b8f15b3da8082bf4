/*
 * Links the new-password field and imgClearNewPassWord through ClearIconWatcher, with the same
 * arguments as NewPasswordWatcher.
 */
package com.renlavel.intelligence.activity.personal;

import listener.ClearIconWatcher;

class NewPasswordFocusListener extends ClearIconWatcher {

    NewPasswordFocusListener(UpdatePwdActivity activity) {
        super(activity.edit_new_password, activity.imgClearNewPassWord);
    }
}
