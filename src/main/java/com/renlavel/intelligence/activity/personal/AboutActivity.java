/*
 * Shows the About screen: a header with a back button and title, the app version taken from
 * AppConfig, and tappable entries that open web content in ActionDetailActivity. onCreate calls
 * initViews, which fills the texts and registers this activity as the click listener. The single
 * onClick then maps each view id to going back, opening one of two agreement links, or opening the
 * company web text.
 */
package com.renlavel.intelligence.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import prefs.PreferenceHelper;
import app.config.AppConfig;

public class AboutActivity extends QmBaseActivity implements View.OnClickListener {

    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;

    @BindView(R.id.centerTopTitle)
    TextView topCenterTitle;

    @BindView(R.id.btnServiceClause)
    TextView btnServiceClause;

    @BindView(R.id.btnUserAgreement)
    TextView btnUserAgreement;

    @BindView(R.id.textVersion)
    TextView textVersion;

    @BindView(R.id.textCompanyPhone)
    TextView textCompanyPhone;

    @BindView(R.id.textCompanyNet)
    TextView textCompanyNet;

    @BindView(R.id.textCompany)
    TextView textCompany;

    @Inject
    private PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.setting_about_red;
    }

    private void initViews() {
        // 绑定头布局控件
        commonBackBtn.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topCenterTitle.setText("关于");

        // 版本号
        textVersion.setText("版本:v" + AppConfig.appVersion);

        // 绑定控件
        bindClickListeners();

    }

    /**
     * Only these four views get this activity as their listener; textCompanyPhone and textCompany
     * get none, so taps on them do nothing.
     */
    private void bindClickListeners() {
        commonBackBtn.setOnClickListener(this);
        btnServiceClause.setOnClickListener(this);
        btnUserAgreement.setOnClickListener(this);
        textCompanyNet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonBackBtn:
                goBack();
                break;
            case R.id.btnServiceClause:
                openDocument(0);
                break;
            case R.id.btnUserAgreement:
                openDocument(1);
                break;
            case R.id.textCompanyNet:
                onCompanyNetClick();
                break;
            default:
                break;
        }
    }

    private void onCompanyNetClick() {
        // Passes whatever text the company web label currently shows as the argument to
        // ActionDetailActivity.launchToDetail.
        ActionDetailActivity.launchToDetail(this, textCompanyNet.getText().toString());
    }

    public void goBack() {
        finish();
    }

    /**
     * type 0 是服务条款 1是用户协议
     *
     * @param type
     */
    private void openDocument(int type) {
        // Any type other than 0 takes the else branch, so openDocument(1) and any other non-zero
        // value both load AppConfig.privacyUrl.
        String linkUrl = "";
        if (type == 0) {
            linkUrl = AppConfig.serviceAgreementUrl;
        } else {
            linkUrl = AppConfig.privacyUrl;
        }
        // The chosen URL travels under the "linkUrl" extra, so ActionDetailActivity has to read
        // that same key.
        Intent intent = new Intent(this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", linkUrl);
        startActivity(intent);
    }

}
