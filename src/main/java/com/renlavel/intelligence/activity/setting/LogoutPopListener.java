/*
 * Connects the logout confirmation popup to its settings screen, starting a logout request only on
 * confirm; cancel and dismiss do nothing.
 */
package com.renlavel.intelligence.activity.setting;

import com.renlavel.intelligence.component.CommonPopWindow;

class LogoutPopListener implements CommonPopWindow.PopWindowListener {

    final SettingActivity activity;

    LogoutPopListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onConfirm() {
        // LogoutTask is an inner class, so it is created on the outer activity instance.
        activity.new LogoutTask().execute(new String[]{""});
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
