package com.renlavel.intelligence.activity.login;

import android.view.View;

/**
 * 手机号输入框失去焦点时隐藏清除图标，获得焦点且有内容时显示
 */
class HeaderTitleClickListener implements View.OnFocusChangeListener {

    final UserLoginActivity activity;

    HeaderTitleClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean show = hasFocus && activity.phoneNumber.getText().length() > 0;
        activity.clear_img.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
