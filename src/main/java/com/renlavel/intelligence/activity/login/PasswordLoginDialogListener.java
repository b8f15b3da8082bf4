/*
 * Handles the pop window on PasswordLoginActivity. Cancelling calls the activity's cancelLogin,
 * while dismiss and confirm do nothing here.
 */
package com.renlavel.intelligence.activity.login;

import com.renlavel.intelligence.component.CommonPopWindow;

class PasswordLoginDialogListener implements CommonPopWindow.PopWindowListener {
    final PasswordLoginActivity activity;

    PasswordLoginDialogListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        activity.cancelLogin();
    }
}
