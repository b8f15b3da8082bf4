/*
 * Hands the phoneNumber field and clear_img view of the given UserLoginActivity to
 * ClearIconWatcher.
 */
package com.renlavel.intelligence.activity.login;

import listener.ClearIconWatcher;

/**
 * 手机号输入框获得焦点且有内容时显示清除图标
 */
class PhoneNumberFocusListener extends ClearIconWatcher {

    PhoneNumberFocusListener(UserLoginActivity activity) {
        super(activity.phoneNumber, activity.clear_img);
    }
}
