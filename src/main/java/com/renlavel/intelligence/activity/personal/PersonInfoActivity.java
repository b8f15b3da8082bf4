/*
 * Shows the profile screen with the nickname, the masked phone number and the password status, and
 * opens the nickname and password editors. refreshUserInfo fills the rows once from the user
 * loaded from UserSessionStore. After that, rows change only in onActivityResult, when a child
 * screen returns RESULT_OK under one of the request codes declared here. The password row opens
 * UpdatePwdActivity when the account's hasPwd is "1". Otherwise it opens FindBackPasswordActivity
 * with the stored phone number. Each path uses its own request code.
 */
package com.renlavel.intelligence.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.activity.login.FindBackPasswordActivity;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;
import util.DialogUtils;

public class PersonInfoActivity extends QmBaseActivity implements View.OnClickListener {

    @BindView(R.id.relateive_user_headimg)
    RelativeLayout userHeadLayout;

    @BindView(R.id.btn_nickname)
    RelativeLayout nickNameLayout;

    @BindView(R.id.updateNickName)
    TextView updateNickName;

    @BindView(R.id.btn_password)
    RelativeLayout passWordLayout;

    @BindView(R.id.updatePwdBtn)
    TextView updatePwdBtn;

    @BindView(R.id.btn_phone)
    RelativeLayout phoneLayout;

    @BindView(R.id.updateTeleBtn)
    TextView updateTeleBtn;

    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;

    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;

    @Inject
    private UserBean userBean;

    @Inject
    private UserSessionStore userUtils;

    /**
     * Request codes: 100 for the nickname, 101 for changing an existing password, and 102 for
     * setting one through the recovery screen; onActivityResult matches on these.
     */
    public final static int UPDATE_NICK_NAME = 100;
    private final static int UPDATE_PASSWORD_TYPE1 = 101;
    private final static int UPDATE_PASSWORD_TYPE2 = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        refreshUserInfo();
    }

    private void initViews() {
        // 绑定头部控件
        centerTopTitle.setText("个人资料");
        commonBackBtn.setVisibility(View.VISIBLE);
        commonBackBtn.setOnClickListener(this);

        nickNameLayout.setOnClickListener(this);
        passWordLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
    }

    private void refreshUserInfo() {
        userBean = userUtils.loadUser();
        // An empty or null nickname shows "设置" as a prompt instead.
        if (!TextUtils.isEmpty(userBean.getUserAccountBean().getNickName())) {
            updateNickName.setText(userBean.getUserAccountBean().getNickName());
        } else {
            // 默认显示一个设置
            updateNickName.setText("设置");
        }

        String mobileId = userUtils.loadUser().getUserAccountBean().getMobileId();
        // The phone row shows the number after DialogUtils.maskMobile, not the raw value.
        updateTeleBtn.setText(DialogUtils.maskMobile(mobileId));
        // hasPwd must equal the string "1" to show "修改"; any other value, or a missing user or
        // account, shows "未设置".
        if (userUtils.loadUser() != null && userUtils.loadUser().getUserAccountBean() != null
                && "1".equals(userUtils.loadUser().getUserAccountBean().getHasPwd())) {
            updatePwdBtn.setText("修改");
        } else {
            updatePwdBtn.setText("未设置");

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached bean each time the screen returns to the foreground; the row texts
        // are not redrawn here.
        userBean = userUtils.loadUser();
    }

    @Override
    protected int getContentView() {
        return R.layout.person_info_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a child screen closed with back, leaves the
        // rows unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == UPDATE_NICK_NAME) {
                    // Reads the "nickname" extra that BindNickNameActivity puts into its result
                    // intent.
                    updateNickName.setText(data.getStringExtra("nickname"));
                } else if (requestCode == UPDATE_PASSWORD_TYPE1 || requestCode == UPDATE_PASSWORD_TYPE2) {
                    // Both password request codes set the row to "修改".
                    updatePwdBtn.setText("修改");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonBackBtn:
                back(v);
                break;
            case R.id.btn_nickname:

                openNickNameEditor(v);
                break;
            case R.id.btn_password:

                openPasswordEditor(v);
                break;
            default:
                break;
        }
    }

    public void back(View v) {
        finish();
    }

    private void openNickNameEditor(View v) {
        Intent intent = new Intent(this, BindNickNameActivity.class);
        startActivityForResult(intent, UPDATE_NICK_NAME);
    }

    /**
     * Reloads the user, so the choice follows the latest saved hasPwd.
     */
    private void openPasswordEditor(View v) {
        userBean = userUtils.loadUser();
        if (userBean != null && userBean.getUserAccountBean() != null
                && "1".equals(userBean.getUserAccountBean().getHasPwd())) {
            Intent intent = new Intent(this, UpdatePwdActivity.class);
            startActivityForResult(intent, UPDATE_PASSWORD_TYPE1);
        } else if (userBean != null && userBean.getUserAccountBean() != null && !TextUtils.isEmpty(userUtils.loadUser().getUserAccountBean().getMobileId())) {
            Intent intent = new Intent(this, FindBackPasswordActivity.class);
            intent.putExtra("mobileNumber", userUtils.loadUser().getUserAccountBean().getMobileId());
            // Passes the phone number and a true "titleName" flag for FindBackPasswordActivity to
            // read.
            intent.putExtra("titleName", true);
            startActivityForResult(intent, UPDATE_PASSWORD_TYPE2);
        }
    }

}
