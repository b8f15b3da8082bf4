/*
 * Sets the login button to full opacity while the checkbox is checked and to half opacity while it
 * is unchecked; this listener changes only the button's alpha.
 */
package com.renlavel.intelligence.activity.login;

import android.widget.CompoundButton;

/**
 * 协议勾选后登录按钮显示为可点击样式
 */
class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final UserLoginActivity activity;

    AgreeCheckListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.loginBtn.setAlpha(isChecked ? 1f : 0.5f);
    }
}
