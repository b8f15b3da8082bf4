/*
 * Changes the stored user's login password. Confirm reloads the user and reads the three fields.
 * It then checks, in order, that none is empty, that the new password matches its confirmation,
 * and that InputValidator accepts the new password for the range 6 to 16; the first failing check
 * shows its toast. When all pass, a progress dialog appears and PasswordUpdateTask sends the old
 * and new passwords through UserApi.resetPassword on a background thread. Back on the main thread
 * it saves the user and returns RESULT_OK, or shows the server message. readInputs writes
 * oldPassword and newPassword, which the task reads later, so it has to run before the task
 * starts.
 */
package com.renlavel.intelligence.activity.personal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.component.ShapeTextView;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;
import app.request.UserApi;
import util.DialogUtils;
import util.InputValidator;
import util.JsonUtils;

public class UpdatePwdActivity extends QmBaseActivity implements View.OnClickListener {

    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;

    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;

    @BindView(R.id.edit_former_password)
    EditText edit_former_password;

    @BindView(R.id.edit_new_password)
    EditText edit_new_password;

    @BindView(R.id.edit_new_password_confirm)
    EditText edit_new_password_confirm;

    @Inject
    private UserApi httpCommonInterfance;

    @BindView(R.id.btn_confirm)
    ShapeTextView btn_confirm;

    @BindView(R.id.imgClearOldPassWord)
    ImageView imgClearOldPassWord;

    @BindView(R.id.imgClearNewPassWord)
    ImageView imgClearNewPassWord;

    @BindView(R.id.imgClearNewPassWordAgain)
    ImageView imgClearNewPassWordAgain;

    private ProgressDialog progressDialog;

    @Inject
    private UserBean userBean;

    @Inject
    private UserSessionStore userUtils;

    /**
     * Set by readInputs on each confirm and read by the background request.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmedPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        commonBackBtn.setVisibility(View.VISIBLE);
        centerTopTitle.setVisibility(View.VISIBLE);
        centerTopTitle.setText("修改登录密码");

        bindListeners();
    }

    private void bindListeners() {
        commonBackBtn.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        imgClearOldPassWord.setOnClickListener(this);
        imgClearNewPassWord.setOnClickListener(this);
        imgClearNewPassWordAgain.setOnClickListener(this);
        edit_former_password.addTextChangedListener(new OldPasswordWatcher(this));
        edit_former_password.setOnFocusChangeListener(new OldPasswordFocusListener(this));
        edit_new_password.addTextChangedListener(new NewPasswordWatcher(this));
        edit_new_password.setOnFocusChangeListener(new NewPasswordFocusListener(this));
        edit_new_password_confirm.addTextChangedListener(new ConfirmPasswordWatcher(this));
        edit_new_password_confirm.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.personal_info_password;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.commonBackBtn:
                DialogUtils.hideKeyboard(v);
                finish();
                break;
            case R.id.imgClearOldPassWord:
                edit_former_password.setText("");
                break;
            case R.id.imgClearNewPassWord:
                edit_new_password.setText("");
                break;
            case R.id.imgClearNewPassWordAgain:
                edit_new_password_confirm.setText("");
                break;
            case R.id.btn_confirm:
                confirm(v);
                break;
            default:
                break;
        }

    }

    public void confirm(View v) {
        // Reloads the user, so the request uses the currently saved user number.
        userBean = userUtils.loadUser();

        // readInputs returns true when a field is empty, so true here means the empty-field
        // warning. It also fills oldPassword and newPassword for the later checks.
        if (readInputs()) {
            ToastUtils.showToast(this,R.string.update_password_null_invalid_warning);
        } else if (!passwordsMatch()) {
            ToastUtils.showToast(this,R.string.password_diff_warning);
        } else if (!InputValidator.isPasswordValid(newPassword, 6, 16)) {
            ToastUtils.showToast(this,R.string.password_mix_invalid_warning);
        } else {
        	progressDialog = DialogUtils.showProgressDialog(this, true);
            new PasswordUpdateTask().execute("");
            DialogUtils.hideKeyboard(v);
        }
    }

    /**
     * Compares the stored newPassword with the confirmation box, read fresh; equals is
     * case-sensitive, so "Abc123" and "abc123" do not match.
     */
    private boolean passwordsMatch() {
        return newPassword.equals(edit_new_password_confirm.getText().toString());
    }

    private boolean readInputs() {
        oldPassword = edit_former_password.getText().toString();
        newPassword = edit_new_password.getText().toString();
        // Each field counts as empty only when its text equals ""; a field holding only spaces
        // passes this check.
        return (edit_new_password_confirm.getText().toString() == null
                || "".equals(edit_new_password_confirm.getText().toString()) || oldPassword == null || "".equals(oldPassword)
                || newPassword == null || "".equals(newPassword));
    }

    class PasswordUpdateTask extends AsyncTask<String, Object, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestPasswordUpdate(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleResult(result);
        }

        protected ReturnBean requestPasswordUpdate(String... params) {
            // Runs on a background thread; userBean, oldPassword and newPassword were fixed on the
            // main thread before execute.
            String responseString =httpCommonInterfance.resetPassword(userBean.getUserNo(), oldPassword, newPassword);
            return JsonUtils.parseObject(responseString, ReturnBean.class);
        }

        protected void handleResult(ReturnBean resultBean) {
            // Only the exact string "0000" counts as success.
            if ("0000".equals(resultBean.getErrorCode())) {
                // 保存用户信息
                userUtils.saveUser(userBean);
                Intent intent = new Intent();
                // The new password goes back under "password"; PersonInfoActivity acts only on the
                // result and request codes.
                intent.putExtra("password", newPassword);
                setResult(Activity.RESULT_OK, intent);
                finish();
                ToastUtils.showToast(UpdatePwdActivity.this, R.string.password_modifySuccess);
            } else {
                // Failures here always toast the server message, without passing the code to
                // DialogUtils.handleErrorCode as the nickname screen does.
                ToastUtils.showToast(UpdatePwdActivity.this, resultBean.getMessage());
            }
            // Dismisses the dialog in both branches, after finish() on success.
            DialogUtils.dismissProgressDialog(progressDialog);
        }
    }

}
