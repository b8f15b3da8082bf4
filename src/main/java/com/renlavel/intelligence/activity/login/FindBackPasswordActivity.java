/*
 * Sets or recovers the login password in three steps. A tap on the get-code button validates the
 * phone number and fetches an image captcha; SendFindBackCodeTask checks the captcha and asks for
 * an SMS code; confirm then submits that code with the new password. The tasks share captchaKey,
 * captchaRefresh, captchaDialog and progressDialog as fields, and a failed captcha check sets
 * captchaRefresh and refetches so the open dialog only gets a new image. A successful SMS request
 * starts a 60-second countdown on the shared service, and its ticks reach onUpdateDownCountTime.
 * Every reply goes through parse and failed, which accept only error code "0000".
 */
package com.renlavel.intelligence.activity.login;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.component.CaptchaDialog;
import com.renlavel.intelligence.component.ShapeTextView;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.controller.service.CountdownService;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import app.request.ApiActions;
import app.request.UserApi;
import callback.CountdownCallback;
import prefs.PreferenceHelper;
import util.DialogUtils;
import util.ImageHelper;
import util.InputValidator;
import util.JsonUtils;

/**
 * 设置/找回登录密码：图形验证码 -> 短信验证码 -> 新密码
 */
public class FindBackPasswordActivity extends QmBaseActivity implements View.OnClickListener, CountdownCallback {

    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;
    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.btn_confirm)
    ShapeTextView btnConfirm;

    @Inject
    private UserApi httpCommonInterfance;
    @Inject
    private PreferenceHelper shellRW;
    @Inject
    private ImageHelper publicMethod;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private CountdownService commonService;
    @Inject
    private UserBean userBean;

    /**
     * Spinner shown from the get-code tap until the captcha fetch fails or the SMS request
     * succeeds. It is also shown while the new password is submitted.
     */
    ProgressDialog progressDialog;
    CaptchaDialog captchaDialog;
    /**
     * When false, the next successful captcha fetch creates and shows a new dialog. When true, the
     * open dialog is kept and only its image is swapped.
     */
    boolean captchaRefresh;
    /**
     * Captcha text sent with captchaKey in the SMS request. It is package-private, so other
     * classes in this package can set it.
     */
    String imageCode;
    /**
     * Key returned with the current captcha image. It is replaced on every fetch, so the check
     * always pairs with the image last shown.
     */
    private String captchaKey;
    /**
     * Tag given to startCountdown and compared in onUpdateDownCountTime, so countdown updates
     * carrying other tags are ignored.
     */
    private String countdownTag = "FindBackPasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The titleName extra picks the title. When the extra is absent it reads as false and the
        // recover-password title is shown.
        centerTopTitle.setText(getIntent().getBooleanExtra("titleName", false) ? "设置登录密码" : "找回密码");
        commonBackBtn.setVisibility(View.VISIBLE);
        commonBackBtn.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        phoneNumber.setText(getIntent().getStringExtra("mobileNumber"));
    }

    @Override
    protected int getContentView() {
        return R.layout.find_back_password_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonBackBtn:
                finish();
                break;
            case R.id.btn_get_code:
                if (!InputValidator.isValidPhone(phoneNumber.getText().toString())) {
                    ToastUtils.showToast(this, R.string.phone_number_invalid_warning);
                    return;
                }
                progressDialog = DialogUtils.showProgressDialog(this, true);
                // Reset so this fetch opens a fresh dialog rather than updating one left from an
                // earlier attempt.
                captchaRefresh = false;
                new FetchFindBackCaptchaTask().execute(new String[]{""});
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Checks only that an SMS code was typed and that the password passes isPasswordValid with
     * bounds 6 and 16. The values go to FindPasswordTask in the order phone, code, password, which
     * doInBackground reads by index.
     */
    private void confirm() {
        String password = editNewPassword.getText().toString();
        if (TextUtils.isEmpty(editCode.getText().toString())) {
            ToastUtils.showToast(this, R.string.sms_code_null_warning);
        } else if (!InputValidator.isPasswordValid(password, 6, 16)) {
            ToastUtils.showToast(this, R.string.password_mix_invalid_warning);
        } else {
            progressDialog = DialogUtils.showProgressDialog(this, true);
            new FindPasswordTask().execute(phoneNumber.getText().toString(), editCode.getText().toString(), password);
        }
    }

    /**
     * Empty or null replies become null, which failed reports as a network error.
     */
    private static ReturnBean parse(String response) {
        return TextUtils.isEmpty(response) ? null : JsonUtils.parseObject(response, ReturnBean.class);
    }

    /**
     * Returns true after showing a toast for a null result or for any code other than "0000", and
     * callers stop on true. For example, code "1001" shows the server's message and returns true.
     */
    private boolean failed(ReturnBean result) {
        if (result != null && "0000".equals(result.getErrorCode())) {
            return false;
        }
        ToastUtils.showErrorToast(this, result == null ? "网络异常，请稍后重试" : result.getMessage());
        return true;
    }

    /**
     * 获取图形验证码，首次打开对话框，刷新时只换图片
     */
    class FetchFindBackCaptchaTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return parse(httpCommonInterfance.bindAccount("2", "generate"));
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            // On failure the spinner is closed; on success it is left up while the captcha dialog
            // is shown.
            if (failed(result)) {
                DialogUtils.dismissProgressDialog(progressDialog);
                return;
            }
            // Only the first fetch of an attempt creates the dialog. A refresh reuses
            // captchaDialog, so the dialog must still exist at that point.
            if (!captchaRefresh) {
                captchaDialog = new CaptchaDialog(FindBackPasswordActivity.this);
                captchaDialog.show();
                captchaDialog.setListener(new FindBackPasswordDialogListener(FindBackPasswordActivity.this));
            }
            // The key and the base64 image come from the same result, so the stored key matches
            // the image on screen.
            captchaKey = JsonUtils.getString("key", result.getResult());
            captchaDialog.setCaptchaImage(publicMethod.decodeBase64(JsonUtils.getString("image", result.getResult())));
        }
    }

    /**
     * 校验图形验证码并发送短信验证码；失败时换一张图形验证码
     */
    class SendFindBackCodeTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            // Sends ApiActions.password as the action, together with the phone field as it reads
            // at this moment and the current captcha key and text.
            return parse(httpCommonInterfance.verifySecurityCode(ApiActions.password,
                    phoneNumber.getText().toString(), captchaKey, imageCode));
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            if (failed(result)) {
                // A rejected captcha leaves the dialog open and loads a new image into it. The
                // spinner stays up until that fetch ends.
                captchaRefresh = true;
                new FetchFindBackCaptchaTask().execute(new String[]{""});
                return;
            }
            captchaDialog.dismiss();
            DialogUtils.dismissProgressDialog(progressDialog);
            // Stays disabled until the countdown reports -1, which prevents a second SMS request
            // while one is counting down.
            btnGetCode.setEnabled(false);
            commonService.setListener(FindBackPasswordActivity.this);
            commonService.setEnabled(true);
            commonService.startCountdown(60L, countdownTag);
        }
    }

    /**
     * 提交短信验证码和新密码，成功后记下已设置密码
     */
    class FindPasswordTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return parse(httpCommonInterfance.findPassword(params[0], params[1], params[2]));
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            DialogUtils.dismissProgressDialog(progressDialog);
            if (failed(result)) {
                return;
            }
            // Reloads the stored user instead of using the injected bean. When no user is stored,
            // the hasPwd update is skipped but the success toast, result and finish still happen.
            userBean = userUtils.loadUser();
            if (userBean != null) {
                userBean.getUserAccountBean().setHasPwd("1");
                userUtils.saveUser(userBean);
            }
            ToastUtils.showToast(FindBackPasswordActivity.this, result.getMessage());
            // RESULT_OK tells the calling screen that the password was set.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onUpdateDownCountTime(long sec, String actionCode) {
        if (!countdownTag.equals(actionCode)) {
            return;
        }
        // A sec value of -1 marks the end of the countdown and restores the button. Any other
        // value is shown as seconds, so 42 appears as "42s".
        if (sec == -1) {
            btnGetCode.setEnabled(true);
            btnGetCode.setText("获取验证码");
        } else {
            btnGetCode.setText(sec + "s");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Switches the service off, the counterpart of the setEnabled(true) call made when a
        // countdown starts.
        commonService.setEnabled(false);
    }
}
