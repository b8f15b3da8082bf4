/*
 * Links the confirm-new-password field and its clear icon through ClearIconWatcher; its arguments
 * match ConfirmPasswordWatcher's exactly.
 */
package com.renlavel.intelligence.activity.personal;

import listener.ClearIconWatcher;

class ConfirmPasswordFocusListener extends ClearIconWatcher {

    ConfirmPasswordFocusListener(UpdatePwdActivity activity) {
        super(activity.edit_new_password_confirm, activity.imgClearNewPassWordAgain);
    }
}
