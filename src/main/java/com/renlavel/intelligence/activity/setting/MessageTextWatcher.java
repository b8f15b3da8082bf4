/*
 * Caps feedback text at MAX_LENGTH characters by trimming the overflow after each edit.
 */
package com.renlavel.intelligence.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈内容最多MAX_LENGTH个字，超出部分删除
 */
class MessageTextWatcher implements TextWatcher {

    static final int MAX_LENGTH = 500;

    final MessageBackActivity activity;

    MessageTextWatcher(MessageBackActivity activity) {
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
        if (s.length() > MAX_LENGTH) {
            // Deleting inside afterTextChanged calls this watcher again, and that second pass sees
            // exactly 500 characters and stops. For example, pasting up to a total of 520
            // characters removes indices 500 to 519.
            s.delete(MAX_LENGTH, s.length());
        }
    }
}
