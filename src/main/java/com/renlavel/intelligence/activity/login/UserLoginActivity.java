/*
 * First login screen: the user types a phone number, must tick the agreement box, and is then sent
 * to SmsVerificationActivity. Another link opens PasswordLoginActivity instead, and two more open
 * the service agreement and privacy pages. Clicks go through one onClick, while checkbox and text
 * changes go to AgreeCheckListener, PhoneNumberWatcher and PhoneNumberFocusListener. Both login
 * screens are started for a result. When either one returns RESULT_OK, this screen also returns
 * RESULT_OK and finishes, so the whole login chain closes together.
 */
package com.renlavel.intelligence.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.component.ShapeTextView;
import com.renlavel.intelligence.component.ToastUtils;

import app.config.AppConfig;
import util.InputValidator;

/**
 * 输入手机号页面
 */
public class UserLoginActivity extends QmBaseActivity implements View.OnClickListener {
    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;
    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;
    @BindView(R.id.password_login)
    TextView passwordLogin;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.loginBtn)
    ShapeTextView loginBtn;
    @BindView(R.id.text_tip_r)
    TextView text_tip_r;
    @BindView(R.id.text_tip_ys)
    TextView text_tip_ys;
    @BindView(R.id.btn_check_agree)
    CheckBox btn_check_agree;
    @BindView(R.id.clear_img)
    ImageView clear_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.login_login;
    }

    private void initViews() {
        commonBackBtn.setVisibility(View.VISIBLE);
        centerTopTitle.setText("登录");
        commonBackBtn.setOnClickListener(this);
        text_tip_r.setOnClickListener(this);
        text_tip_ys.setOnClickListener(this);
        btn_check_agree.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        passwordLogin.setOnClickListener(this);
        clear_img.setOnClickListener(this);
        btn_check_agree.setOnCheckedChangeListener(new AgreeCheckListener(this));
        phoneNumber.addTextChangedListener(new PhoneNumberWatcher(this));
        phoneNumber.setOnFocusChangeListener(new PhoneNumberFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a click is printed and not rethrown.
        try {
            switch (v.getId()) {
                case R.id.commonBackBtn:
                    finish();
                    break;
                case R.id.clear_img:
                    phoneNumber.setText("");
                    break;
                case R.id.text_tip_r:
                    openAgreement(0);
                    break;
                case R.id.text_tip_ys:
                    openAgreement(1);
                    break;
                case R.id.loginBtn:
                    submitPhoneNumber();
                    break;
                case R.id.password_login:
                    openPasswordLogin();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openPasswordLogin() {
        // Uses request code 1001; onActivityResult closes this screen when the password screen
        // returns RESULT_OK.
        startActivityForResult(new Intent(UserLoginActivity.this, PasswordLoginActivity.class), 1001);
    }

    private void openAgreement(int index) {
        // Index 0 opens the service agreement, and any other value opens the privacy page; the URL
        // is passed in the "linkUrl" extra.
        String linkUrl = (index == 0) ? AppConfig.serviceAgreementUrl : AppConfig.privacyUrl;
        Intent intent = new Intent(UserLoginActivity.this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", linkUrl);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1000, 1001 and 1002 are all handled the same way. Any result other than
        // RESULT_OK, such as the user pressing back, leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 1001) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 1000) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The checks run in order: first the phone format, then the agreement box. The SMS screen
     * opens only when both pass, and only the first failure is shown as a toast.
     */
    private void submitPhoneNumber() {
        String phoneNum = phoneNumber.getText().toString();
        //对手机号码进行校验
        if (!isValidPhone(phoneNum)) {
            ToastUtils.showToast(UserLoginActivity.this,
                    getResources().getString(R.string.phone_number_invalid_warning));
        } else {
            if (!btn_check_agree.isChecked()) {
                ToastUtils.showToast(UserLoginActivity.this, "请勾选相关协议");
            } else {
                //启动短信验证码页面
                Intent intent = new Intent(this, SmsVerificationActivity.class);
                // This key must match the "phoneNumber" extra that SmsVerificationActivity reads
                // in readPhoneNumber.
                intent.putExtra("phoneNumber", phoneNum);
                startActivityForResult(intent, 1002);
            }
        }
    }

    private boolean isValidPhone(String phoneNum) {

        return InputValidator.isValidPhone(phoneNum);
    }

}
