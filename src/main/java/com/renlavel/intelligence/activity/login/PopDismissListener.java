package com.renlavel.intelligence.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号有内容时显示清除图标，清空后隐藏
 */
class PopDismissListener implements TextWatcher {

    final UserLoginActivity activity;

    PopDismissListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clear_img.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
