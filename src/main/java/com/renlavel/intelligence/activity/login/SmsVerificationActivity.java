/*
 * Runs the second login step: it sends an SMS code to the phone number passed in the intent and
 * logs the user in once the typed code checks out. When the stored graph_check_switch is "1", an
 * image captcha is fetched and shown first, and the SMS is requested together with the captcha key
 * and the typed answer; otherwise the SMS is requested at once. A successful send starts a
 * 60-second countdown whose updates come in through onUpdateDownCountTime. The typed code is
 * checked through PhoneSmsCheckService, and errorCode_SUCCESS matches the action code to store the
 * user and finish with RESULT_OK.
 */
package com.renlavel.intelligence.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.component.CaptchaDialog;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.component.VerificationCodeView;
import com.renlavel.intelligence.controller.service.CountdownService;
import com.renlavel.intelligence.controller.service.PhoneSmsCheckService;
import com.renlavel.intelligence.controller.service.QmcSystemService;
import com.renlavel.intelligence.controller.service.UserCenterService;
import com.renlavel.intelligence.model.BaseBean;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserAccountBean;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import app.config.AppConfig;
import app.request.ApiActions;
import app.request.UserApi;
import prefs.PreferenceHelper;
import handler.CallbackHandler;
import handler.DataCallback;
import handler.QmcErrorHandler;
import listener.ReturnListener;
import callback.CountdownCallback;
import callback.SmsCheckCallback;
import callback.UserCenterCallback;
import util.DialogUtils;
import util.ImageHelper;
import util.JsonUtils;

import java.util.List;

/**
 * 输入短信验证码
 */
public class SmsVerificationActivity extends QmBaseActivity implements DataCallback, ReturnListener, View.OnClickListener, SmsCheckCallback, CountdownCallback, UserCenterCallback {
    /**
     * Message kinds that onUpdateDownCountTime posts to countdownHandler: FINISHED when the
     * reported seconds are -1, TICK for any other value.
     */
    static final int MSG_COUNTDOWN_FINISHED = 1;
    static final int MSG_COUNTDOWN_TICK = 2;
    @BindView(R.id.verificationCodeView)
    VerificationCodeView mVerificationCodeView;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;
    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;
    @BindView(R.id.textCountDown)
    TextView textCountDown;
    @BindView(R.id.textResend)
    TextView textResend;
    @BindView(R.id.countdownLayout)
    LinearLayout countdownLayout;
    @BindView(R.id.aginst_send)
    TextView aginst_send;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private UserBean userBean;
    @Inject
    private CountdownService commonService;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    private UserApi mHttpCommonInterface;
    /**
     * VerificationCodeListener shows this while the SMS code is checked, and errorCode_SUCCESS or
     * errorCallBack dismisses it. It is package-private, like captchaDialog, so the listener
     * classes in this package can reach it.
     */
    ProgressDialog progressDialog;
    CaptchaDialog captchaDialog;
    @Inject
    PhoneSmsCheckService mPhoneSMSCheckService;
    @Inject
    private ImageHelper mPublicMethod;

    @Inject
    private PreferenceHelper mSharedPreferences;
    @Inject
    private QmcSystemService qmcSystemService;

    private CallbackHandler presenter = new CallbackHandler(this);
    /**
     * Request type sent with the captcha request; startVerification sets it to "6" before any
     * captcha is fetched.
     */
    private String smsType = "";

    /**
     * Filled from the "phoneNumber" intent extra in onCreate. The SMS send requests and
     * VerificationCodeListener's code check both use it.
     */
    String phoneNumber;
    /**
     * When true, showCaptcha keeps the current dialog and only replaces its image. The refresh
     * callback and a failed security-code send set it.
     */
    boolean captchaRefresh = false;
    /**
     * Key that came with the last captcha image; SendSecurityCodeTask sends it along with
     * imageCode, the text the user typed.
     */
    private String captchaKey;
    String imageCode;
    /**
     * Tag passed to startCountdown; onUpdateDownCountTime ignores any update that carries a
     * different tag.
     */
    private String countdownTag = "SmsVerificationActivity";
    private String sendMsgAction = "sendMsg";
    /**
     * These three values are what VerificationCodeListener passes to checkSmsCode.
     * smsCheckRequestCode is also the action code that errorCode_SUCCESS matches to run
     * handleLoginResult.
     */
    String loginFreeAction = "loginFree";
    String smsTypeCode = "1";
    String smsCheckRequestCode = "smsCheckRequestCode";
    /**
     * Tag given to loadUserInfo; errorCode_SUCCESS matches it to attach the account data through
     * handleUserAccount.
     */
    private String userInfoTag = "UserLoginActivityUserInfo";
    @Inject
    private UserCenterService userCenterService;
    private Handler countdownHandler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The number is read before startVerification, so the first SMS request already carries
        // it.
        readPhoneNumber();
        initViews();
        startVerification();
    }

    @Override
    protected int getContentView() {
        return R.layout.sms_verification_layout;
    }

    private void initViews() {
        commonBackBtn.setVisibility(View.VISIBLE);
        centerTopTitle.setText("登录");
        mPhoneSMSCheckService.setCountdownCallback(this);
        mPhoneSMSCheckService.addSmsCheckCallback(this);
        commonBackBtn.setOnClickListener(this);
        userCenterService.setUserCenterCallback(this);
        //注册回调接口
        userCenterService.addDataCallback(this);
        aginst_send.setOnClickListener(this);
        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeListener(this));
    }

    /**
     * Both the first send and the resend link go through here. If graph_check_switch is "1", the
     * path is FetchCaptchaTask, then the dialog, then SmsCaptchaDialogListener, then
     * SendSecurityCodeTask. Any other value, including the default "0" when nothing is stored,
     * goes straight to SendSmsTask.
     */
    private void startVerification() {
        smsType = "6";
        //从shared preferences中读取graph_check_switch的值
        String graph_check = mSharedPreferences.getString("userInfo", "graph_check_switch", "0");
        if ("1".equals(graph_check)) {
            new FetchCaptchaTask().execute(new String[]{""});
        } else {
            new SendSmsTask().execute(new String[]{""});
        }
    }


    /**
     * Saves the parsed user, updates the stored login flags and token, asks for the account data,
     * and then closes with RESULT_OK. Any exception, such as an unparsable result, is only
     * printed, and the activity stays open.
     */
    private void handleLoginResult(ReturnBean data) {
        try {
            userBean = JsonUtils.parseObject(data.getResult(), UserBean.class);
            userUtils.saveUser(userBean);
            //如果登录成功，清空密码
            mSharedPreferences.putString("userInfo", "password", "");
            mSharedPreferences.putBoolean("userInfo", "auto_login", true);
            //登录成功时需手动登录标识
            mSharedPreferences.putBoolean("userInfo", "isHandLogin", true);
            // This is set before loadUserInfo is called, so the token is already in AppConfig when
            // that request is made.
            AppConfig.accessToken = userBean.getAccessToken();
            //加载用户信息
            userCenterService.loadUserInfo(userBean.getUserNo(), userInfoTag);
            //记录登录成功标志
            mSharedPreferences.putBoolean("userInfo", "login_success", true);
            qmcSystemService.onLoginSuccess(this);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the SMS code after the image captcha has been answered. SmsCaptchaDialogListener
     * starts it and disables the submit button, and handleResult enables the button again.
     */
    class SendSecurityCodeTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] arg0) {
            return requestSecurityCode((String[]) arg0);
        }

        @Override
        protected void onPostExecute(Object arg0) {
            handleResult((ReturnBean) arg0);
        }

        protected ReturnBean requestSecurityCode(String... params) {
            //请求接口获取短信验证码
            String msgResult = mHttpCommonInterface.register(ApiActions.login, "securityCode", phoneNumber, captchaKey, imageCode);
            ReturnBean result;
            // A null, empty or unparsable reply becomes a fresh ReturnBean, so this branch does not
            // hand null to handleResult.
            if (msgResult == null || "".equals(msgResult)) {
                result = new ReturnBean();
            } else {
                //将json字符串转换成JavaBean
                try {
                    result = JsonUtils.parseObject(msgResult, ReturnBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new ReturnBean();
                }
            }
            return result;
        }

        /**
         * Runs on the main thread. On "0000" the countdown starts, the resend link hides and the
         * captcha dialog closes. On any other code an error toast appears and a new captcha is
         * fetched with captchaRefresh set, so the open dialog stays and only its image changes.
         */
        protected void handleResult(ReturnBean result) {
            captchaDialog.setSubmitEnabled(true);
            if ("0000".equals(result.getErrorCode())) {
                //短信验证码发送成功，更新UI，显示倒计时
                countdownLayout.setVisibility(View.VISIBLE);
                textCountDown.setVisibility(View.VISIBLE);
                textResend.setText("后重发");
                commonService.setListener(SmsVerificationActivity.this);
                commonService.setEnabled(true);
                // A 60-second countdown; its tag lets onUpdateDownCountTime drop updates from any
                // other countdown.
                commonService.startCountdown(60L, countdownTag);
                aginst_send.setVisibility(View.GONE);
                dismissCaptchaDialog();
            } else {
                //重新获取图形验证码
                ToastUtils.showErrorToast(SmsVerificationActivity.this, result.getMessage());
                countdownLayout.setClickable(true);
                captchaRefresh = true;
                new FetchCaptchaTask().execute(new String[]{""});
            }
        }
    }

    /**
     * Fetches an image captcha on a background thread and shows it on the main thread.
     */
    class FetchCaptchaTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return fetchCaptcha((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showCaptcha((ReturnBean) result);
        }

        /**
         * Returns null when the request or the JSON parsing throws, and showCaptcha then does
         * nothing at all.
         */
        protected ReturnBean fetchCaptcha(String... params) {
            ReturnBean result = null;
            try {
                //生成验证码
                String imageStr = mHttpCommonInterface.bindAccount(smsType, "generate");
                result = JsonUtils.parseObject(imageStr, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * The dialog opens before the error code is checked, so a failed reply still shows it,
         * with the error placeholder image. captchaKey is also read before that check, so it is
         * replaced even on a failed reply.
         */
        protected void showCaptcha(ReturnBean result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if (!captchaRefresh) {
                        showCaptchaDialog();
                    }
                    String icodeImg = JsonUtils.getString("image", result.getResult());
                    captchaKey = JsonUtils.getString("key", result.getResult());
                    if ("0000".equals(result.getErrorCode())) {
                        captchaDialog.setCaptchaImage(mPublicMethod.decodeBase64(icodeImg));
                    } else {
                        Bitmap bmpDefaultPic = mPublicMethod.loadResourceBitmap(SmsVerificationActivity.this,
                                R.drawable.error_check_code_img);
                        captchaDialog.setCaptchaImage(bmpDefaultPic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Bitmap bmpDefaultPic = mPublicMethod.loadResourceBitmap(SmsVerificationActivity.this,
                            R.drawable.error_check_code_img);
                    captchaDialog.setCaptchaImage(bmpDefaultPic);
                }
            }
        }
    }

    /**
     * Sends the SMS directly when no image captcha is required.
     */
    class SendSmsTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return sendSms((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleSmsResult((ReturnBean) result);
        }

        /**
         * Returns null on any exception; handleSmsResult treats null as nothing to show.
         */
        protected ReturnBean sendSms(String... params) {
            ReturnBean result = null;
            try {
                //请求接口获取短信验证码
                String smsResult = mHttpCommonInterface.updateField(sendMsgAction, phoneNumber);
                //JSON转换成JavaBean
                result = JsonUtils.parseObject(smsResult, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Success is handled as in SendSecurityCodeTask, but with no dialog to close. On failure
         * only an error toast appears, and countdownLayout becomes clickable.
         */
        protected void handleSmsResult(ReturnBean result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if ("0000".equals(result.getErrorCode())) {
                        //短信验证码发送成功，更新UI显示倒计时
                        countdownLayout.setVisibility(View.VISIBLE);
                        textCountDown.setVisibility(View.VISIBLE);
                        textResend.setText("后重发");
                        commonService.setListener(SmsVerificationActivity.this);
                        commonService.setEnabled(true);
                        commonService.startCountdown(60L, countdownTag);
                        aginst_send.setVisibility(View.GONE);
                    } else {
                        countdownLayout.setClickable(true);
                        ToastUtils.showErrorToast(SmsVerificationActivity.this, result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestResult(ReturnBean returnBean, String actionCode) {
        presenter.handleReturnBean(returnBean, actionCode, "single");
    }

    /**
     * Dispatches on the action code; any code other than smsCheckRequestCode or userInfoTag is
     * ignored.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String actionCode) {
        if (smsCheckRequestCode.equals(actionCode)) {
            //接口请求成功，关闭dialog
            DialogUtils.dismissProgressDialog(progressDialog);
            //短信验证码验证成功，开始处理登录逻辑
            handleLoginResult((ReturnBean) baseBean);
        } else if (userInfoTag.equals(actionCode)) {
            handleUserAccount((ReturnBean) baseBean);
        }
    }

    /**
     * This runs only after handleLoginResult has replaced userBean, so the account goes onto the
     * newly logged-in user, and the user is saved a second time.
     */
    private void handleUserAccount(ReturnBean returnBean) {
        UserAccountBean userAccount = JsonUtils.parseObject(returnBean.getResult(), UserAccountBean.class);
        userBean.setUserAccountBean(userAccount);
        userUtils.saveUser(userBean);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> ackNoticeBean, String action) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The progress dialog is dismissed first, so a failed check doesn't leave it over the code
     * screen. The context is set on the error handler right before it handles the error.
     */
    @Override
    public void errorCallBack(String errorCode, String errorMessage, String requestCode, String tag) {
        //接口请求失败，关闭dialog
        DialogUtils.dismissProgressDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, errorMessage, requestCode, tag);
    }

    /**
     * For example, sec 42 becomes a TICK message with obj 42, and sec -1 becomes FINISHED. Posting
     * through countdownHandler hands the value to CountdownHandler, so no views are touched here.
     */
    @Override
    public void onUpdateDownCountTime(long sec, String actionCode) {

        if (countdownTag.equals(actionCode)) {
            Message msg = countdownHandler.obtainMessage();
            msg.obj = sec;
            if (sec == -1) {
                msg.what = MSG_COUNTDOWN_FINISHED;
            } else {
                msg.what = MSG_COUNTDOWN_TICK;
            }
            msg.sendToTarget();
        }
    }

    @Override
    public void onRequestError(ReturnBean returnBean, String actionCode) {
        presenter.handleError(returnBean, actionCode);
    }


    /**
     * Keeps a single dialog: an existing one is dismissed and shown again, and a missing one is
     * created. Its listeners are set again on every call.
     */
    private void showCaptchaDialog() {
        if (captchaDialog != null) {
            dismissCaptchaDialog();
        } else {
            captchaDialog = new CaptchaDialog(this);
        }
        captchaDialog.show();
        captchaDialog.setCanceledOnTouchOutside(false);
        captchaDialog.setListener(new SmsCaptchaDialogListener(this));
        captchaDialog.setOnDismissListener(new CaptchaDismissListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callbacks that initViews added to these services and stops the countdown.
        userCenterService.removeDataCallback(this);
        userCenterService.release();
        mPhoneSMSCheckService.removeSmsCheckCallback(this);
        mPhoneSMSCheckService.release();
        commonService.setEnabled(false);
    }

    /**
     * Expects captchaDialog to exist already, which only showCaptchaDialog ensures. It also moves
     * focus back to the code input.
     */
    final void dismissCaptchaDialog() {
        captchaDialog.dismiss();
        mVerificationCodeView.setFocusable();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonBackBtn:
                finish();
                break;
            // The resend link is hidden while a countdown runs. It calls startVerification again,
            // so graph_check_switch is read again.
            case R.id.aginst_send:
                startVerification();
                break;
            default:
                break;
        }
    }

    private void readPhoneNumber() {
        // getStringExtra returns null when the extra is missing, and the SMS requests then carry a
        // null number.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
    }

}
