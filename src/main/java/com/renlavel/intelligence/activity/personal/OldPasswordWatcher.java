/*
 * Passes edit_former_password and its clear icon to ClearIconWatcher; the activity's views must
 * already be bound.
 */
package com.renlavel.intelligence.activity.personal;

import listener.ClearIconWatcher;

class OldPasswordWatcher extends ClearIconWatcher {

    OldPasswordWatcher(UpdatePwdActivity activity) {
        super(activity.edit_former_password, activity.imgClearOldPassWord);
    }
}
