/*
 * Wraps a single numeric EditText and reports the code once six digits have been typed. The length
 * filter caps input at CODE_LENGTH, so afterTextChanged sees exactly six characters only when the
 * field is full.
 */
package com.renlavel.intelligence.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 短信验证码输入框：输满CODE_LENGTH位数字时回调onCodeFinished
 */
public class VerificationCodeView extends LinearLayout implements TextWatcher {

    public static final int CODE_LENGTH = 6;

    public interface OnCodeFinishListener {
        void onCodeFinished(String code);
    }

    private final EditText codeEdit;
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeEdit = new EditText(context);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter drops extra characters, so the text never grows beyond six digits.
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // The spacing is in ems, so the digits stand one character width apart.
        codeEdit.setLetterSpacing(1f);
        codeEdit.addTextChangedListener(this);
        addView(codeEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    /**
     * 输入框获取焦点
     */
    public void setFocusable() {
        codeEdit.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires every time the length reaches six, so deleting a digit and typing it again
        // reports the code again; with no listener set, nothing happens.
        if (s.length() == CODE_LENGTH && listener != null) {
            listener.onCodeFinished(s.toString());
        }
    }
}
