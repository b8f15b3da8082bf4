/*
 * Logs in with phone number and password. onClick validates the input, shows a popup that offers
 * only cancel and starts LoginTask; the task's result either stores the session and closes the
 * screen or goes to the error handler. On success the user is saved, the login flags and the
 * global access token are set, and a user-info request is made whose reply comes back through
 * onRequestResult to add account data to the saved user. cancelLogin stops a running request so
 * its result is dropped.
 */
package com.renlavel.intelligence.activity.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.component.CommonPopWindow;
import com.renlavel.intelligence.component.ShapeTextView;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.controller.service.QmcSystemService;
import com.renlavel.intelligence.controller.service.UserCenterService;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserAccountBean;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import app.config.AppConfig;
import app.request.UserApi;
import callback.UserCenterCallback;
import handler.QmcErrorHandler;
import prefs.PreferenceHelper;
import util.ImageHelper;
import util.InputValidator;
import util.JsonUtils;

/**
 * 密码登录：手机号和密码登录，登录中可在弹窗中取消
 */
public class PasswordLoginActivity extends QmBaseActivity implements View.OnClickListener, UserCenterCallback {

    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;
    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.loginBtn)
    ShapeTextView loginBtn;

    @Inject
    private UserApi mHttpCommonInterface;
    @Inject
    private ImageHelper publicMethod;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private QmcSystemService qmcSystemService;
    @Inject
    private PreferenceHelper mPreferences;
    @Inject
    private QmcErrorHandler qmcErrorHandler;
    @Inject
    private UserSessionStore mUserUtils;
    @Inject
    private UserBean userBean;
    @Inject
    private CommonPopWindow commonPopWindow;

    /**
     * Non-null only while a login request is running. Both cancelLogin and onPostExecute reset it.
     */
    private LoginTask loginTask;
    /**
     * Tag sent with the user-info request made after a successful login.
     */
    private String userInfoTag = "PasswordLoginUserInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        centerTopTitle.setText("密码登录");
        commonBackBtn.setVisibility(View.VISIBLE);
        commonBackBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        // Registered here so the user-info reply started in handleLoginResult comes back to
        // onRequestResult or onRequestError.
        userCenterService.setUserCenterCallback(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.password_login_layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commonBackBtn) {
            finish();
            return;
        }
        // Any click other than the back button is treated as a login tap, because loginBtn is the
        // only other view given this listener.
        String phone = phoneNumber.getText().toString();
        if (!InputValidator.isValidPhone(phone)) {
            ToastUtils.showToast(this, R.string.phone_number_invalid_warning);
        } else if (TextUtils.isEmpty(editPassword.getText().toString())) {
            ToastUtils.showToast(this, R.string.password_null_warning);
        } else {
            // The popup offers only a cancel button, so the user can end the wait only by
            // cancelling. onPostExecute closes the popup when the request finishes.
            commonPopWindow.setShowConfirm(false);
            commonPopWindow.setShowCancel(true);
            commonPopWindow.setTitleAndContent("登录中", "正在登录，请稍候");
            commonPopWindow.setListener(new PasswordLoginDialogListener(this));
            commonPopWindow.showAt(container);
            loginTask = new LoginTask();
            loginTask.execute(phone, editPassword.getText().toString());
        }
    }

    /**
     * 取消正在进行的登录，返回结果不再处理
     */
    void cancelLogin() {
        if (loginTask != null) {
            // cancel(true) interrupts the task, and AsyncTask then skips onPostExecute, so a late
            // reply is ignored. The null check makes a second cancel do nothing and show no toast.
            loginTask.cancel(true);
            loginTask = null;
            ToastUtils.showToast(this, "已取消登录");
        }
    }

    class LoginTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            // Passes the phone and password plus the fixed values "1", "" and "". An empty reply
            // becomes null.
            String response = mHttpCommonInterface.resetPasswordByCode(params[0], params[1], "1", "", "");
            return TextUtils.isEmpty(response) ? null : JsonUtils.parseObject(response, ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            // Cleared first so that a later cancelLogin finds nothing to cancel and shows no
            // toast.
            loginTask = null;
            commonPopWindow.setListener(null);
            commonPopWindow.dismiss();
            // null means the reply was empty and "0000" means success. Any other code goes to the
            // shared error handler along with its message.
            if (result == null) {
                ToastUtils.showErrorToast(PasswordLoginActivity.this, "网络异常，请稍后重试");
            } else if ("0000".equals(result.getErrorCode())) {
                handleLoginResult(result);
            } else {
                qmcErrorHandler.setContext(PasswordLoginActivity.this);
                qmcErrorHandler.handleError(result.getErrorCode(), result.getMessage(), "", "");
            }
        }
    }

    private void handleLoginResult(ReturnBean result) {
        // Saves the parsed user before the info request so onRequestResult can attach account data
        // to the same bean and save it again. AppConfig.accessToken is a static field shared
        // across the app.
        userBean = JsonUtils.parseObject(result.getResult(), UserBean.class);
        mUserUtils.saveUser(userBean);
        mPreferences.putBoolean("userInfo", "auto_login", true);
        mPreferences.putBoolean("userInfo", "isHandLogin", true);
        mPreferences.putBoolean("userInfo", "login_success", true);
        AppConfig.accessToken = userBean.getAccessToken();
        userCenterService.loadUserInfo(userBean.getUserNo(), userInfoTag);
        qmcSystemService.onLoginSuccess(this);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestResult(ReturnBean returnBean, String actionCode) {
        // Adds the account data to the user saved at login and saves again, overwriting the stored
        // copy.
        userBean.setUserAccountBean(JsonUtils.parseObject(returnBean.getResult(), UserAccountBean.class));
        mUserUtils.saveUser(userBean);
    }

    @Override
    public void onRequestError(ReturnBean returnBean, String actionCode) {
        qmcErrorHandler.setContext(this);
        // actionCode is passed in both of the last two parameter slots.
        qmcErrorHandler.handleError(returnBean.getErrorCode(), returnBean.getMessage(), actionCode, actionCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the user-center service that onCreate gave this activity as its callback.
        userCenterService.release();
    }
}
