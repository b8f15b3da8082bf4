/*
 * Dialog that shows a captcha image with an input box and relays taps on the image, submit and
 * cancel to a CaptchaDialogListener. The views are looked up in onCreate, so setCaptchaImage and
 * setSubmitEnabled work only after the dialog has been created or shown. Before that, the view
 * fields are null.
 */
package com.renlavel.intelligence.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.renlavel.intelligence.R;

/**
 * 图形验证码对话框：图片（点击刷新）、输入框、提交和取消
 */
public class CaptchaDialog extends Dialog implements View.OnClickListener {

    public interface CaptchaDialogListener {
        void onCaptchaEntered(String code);

        void onCaptchaCancel();

        void onCaptchaRefresh();
    }

    private CaptchaDialogListener listener;
    private ImageView captchaImage;
    private EditText captchaInput;
    private Button captchaSubmit;

    public CaptchaDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.captcha_dialog_layout);
        captchaImage = (ImageView) findViewById(R.id.captchaImage);
        captchaInput = (EditText) findViewById(R.id.captchaInput);
        captchaSubmit = (Button) findViewById(R.id.captchaSubmit);
        captchaImage.setOnClickListener(this);
        captchaSubmit.setOnClickListener(this);
        findViewById(R.id.captchaCancel).setOnClickListener(this);
    }

    public void setListener(CaptchaDialogListener listener) {
        this.listener = listener;
    }

    public void setCaptchaImage(Bitmap bitmap) {
        captchaImage.setImageBitmap(bitmap);
        // The input is cleared with each new image so an entry typed for the old image isn't kept.
        captchaInput.setText("");
    }

    public void setSubmitEnabled(boolean enabled) {
        captchaSubmit.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every tap, cancel included, does nothing.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.captchaImage:
                listener.onCaptchaRefresh();
                break;
            case R.id.captchaSubmit:
                String code = captchaInput.getText().toString().trim();
                // The input is trimmed, so blank or whitespace-only input sends nothing and gives
                // no feedback.
                if (code.length() > 0) {
                    listener.onCaptchaEntered(code);
                }
                break;
            case R.id.captchaCancel:
                // Nothing in this class dismisses the dialog; closing it is left to the listener.
                listener.onCaptchaCancel();
                break;
            default:
                break;
        }
    }
}
