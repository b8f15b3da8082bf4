/*
 * Passes the login screen's phone number field and its clear icon to ClearIconWatcher; the
 * activity's views must be bound first.
 */
package com.renlavel.intelligence.activity.login;

import listener.ClearIconWatcher;

/**
 * 手机号有内容时显示清除图标
 */
class PhoneNumberWatcher extends ClearIconWatcher {

    PhoneNumberWatcher(UserLoginActivity activity) {
        super(activity.phoneNumber, activity.clear_img);
    }
}
