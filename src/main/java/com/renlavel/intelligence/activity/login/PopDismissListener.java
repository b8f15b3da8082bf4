package com.renlavel.intelligence.activity.login;

import listener.ClearIconWatcher;

/**
 * 手机号有内容时显示清除图标
 */
class PopDismissListener extends ClearIconWatcher {

    PopDismissListener(UserLoginActivity activity) {
        super(activity.phoneNumber, activity.clear_img);
    }
}
