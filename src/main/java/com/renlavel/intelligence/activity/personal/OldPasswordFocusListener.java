/*
 * Links the former-password field and imgClearOldPassWord through ClearIconWatcher, matching
 * OldPasswordWatcher's arguments.
 */
package com.renlavel.intelligence.activity.personal;

import listener.ClearIconWatcher;

class OldPasswordFocusListener extends ClearIconWatcher {

    OldPasswordFocusListener(UpdatePwdActivity activity) {
        super(activity.edit_former_password, activity.imgClearOldPassWord);
    }
}
