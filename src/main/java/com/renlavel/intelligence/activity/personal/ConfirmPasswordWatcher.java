/*
 * Hands the confirm-new-password EditText and its clear icon to ClearIconWatcher; construct it
 * only after the views are bound.
 */
package com.renlavel.intelligence.activity.personal;

import listener.ClearIconWatcher;

class ConfirmPasswordWatcher extends ClearIconWatcher {

    ConfirmPasswordWatcher(UpdatePwdActivity activity) {
        super(activity.edit_new_password_confirm, activity.imgClearNewPassWordAgain);
    }
}
