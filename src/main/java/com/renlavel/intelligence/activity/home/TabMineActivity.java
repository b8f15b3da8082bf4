/*
 * "Mine" tab. initViews builds one row per menu key and stores the key as the row's tag. onClick
 * and menuValue later find rows by that tag. Each onResume reloads the saved user, shows the login
 * row, and asks UserCenterService for fresh account data. Version and user-info replies both reach
 * errorCode_SUCCESS through CallbackHandler, where the tag picks the branch.
 */
package com.renlavel.intelligence.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.quanmincai.update.UpdateAgent;
import com.quanmincai.update.UpdateResponse;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseFragmentActivity;
import com.renlavel.intelligence.activity.login.UserLoginActivity;
import com.renlavel.intelligence.activity.personal.AboutActivity;
import com.renlavel.intelligence.activity.personal.PersonInfoActivity;
import com.renlavel.intelligence.activity.setting.MessageBackActivity;
import com.renlavel.intelligence.activity.setting.SettingActivity;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.controller.service.UserCenterService;
import com.renlavel.intelligence.controller.service.VersionUpdateService;
import com.renlavel.intelligence.manager.PersonalMenuConfig;
import com.renlavel.intelligence.manager.TabHelper;
import com.renlavel.intelligence.model.BaseBean;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserAccountBean;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import java.util.List;

import app.config.AppConfig;
import callback.UserCenterCallback;
import callback.VersionUpdateCallback;
import handler.CallbackHandler;
import handler.DataCallback;
import handler.QmcErrorHandler;
import listener.ReturnListener;
import prefs.PreferenceHelper;
import util.JsonUtils;

/**
 * 我的：按PersonalMenuConfig.menuKeys排列菜单，登录状态在每次回到本页时刷新
 */
public class TabMineActivity extends QmBaseFragmentActivity implements DataCallback, ReturnListener,
        View.OnClickListener, VersionUpdateCallback, UserCenterCallback {

    @BindView(R.id.menuContainer)
    LinearLayout menuContainer;
    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;

    @Inject
    private PreferenceHelper shellRW;
    @Inject
    private VersionUpdateService versionUpdateService;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private UserBean userBean;
    @Inject
    private QmcErrorHandler qmcErrorHandler;

    /**
     * Built with this, so handled replies come back to this activity's DataCallback methods.
     */
    private CallbackHandler requestHelper = new CallbackHandler(this);
    /**
     * The two tags must differ, because errorCode_SUCCESS uses them to decide how to parse the
     * reply.
     */
    private String versionTag = "mineVersionUpdate";
    private String userInfoTag = "mineUserInfo";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mian_mine_layout;
    }

    @Override
    protected void initViews() {
        centerTopTitle.setText(TabHelper.tabTitles[3]);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String key : PersonalMenuConfig.menuKeys) {
            View row = inflater.inflate(R.layout.mine_menu_item, menuContainer, false);
            // The key becomes the row's tag. onClick, menuValue and showLoginState depend on it,
            // so every key used there must be in menuKeys.
            row.setTag(key);
            ((TextView) row.findViewById(R.id.menuTitle)).setText(PersonalMenuConfig.menuTitles.get(key));
            row.setOnClickListener(this);
            menuContainer.addView(row);
        }
        // Shows "v" plus the version, for example "v1.0.0". It throws if "update" is not among the
        // menu keys.
        menuValue("update").setText("v" + AppConfig.appVersion);
        menuValue("hotline").setText(getString(R.string.hotline_number));
        versionUpdateService.addCallback(this);
        userCenterService.setUserCenterCallback(this);
    }

    private TextView menuValue(String key) {
        // Finds the row by key tag, then its value text. A missing key makes findViewWithTag
        // return null and the call throw.
        return (TextView) menuContainer.findViewWithTag(key).findViewById(R.id.menuValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded each time the page shows, so a login or logout done on another page takes
        // effect here.
        userBean = userUtils.loadUser();
        showLoginState();
        if (userBean != null) {
            // User info is requested only for a logged-in user, and the reply updates the row
            // again.
            userCenterService.loadUserInfo(userBean.getUserNo(), userInfoTag);
        }
    }

    private void showLoginState() {
        TextView loginTitle = (TextView) menuContainer.findViewWithTag("login").findViewById(R.id.menuTitle);
        if (userBean == null) {
            loginTitle.setText(PersonalMenuConfig.menuTitles.get("login"));
        } else {
            // Assumes a saved user has a non-null account bean. An empty nickname falls back to
            // the user name.
            String nickName = userBean.getUserAccountBean().getNickName();
            loginTitle.setText(TextUtils.isEmpty(nickName) ? userBean.getUserName() : nickName);
        }
    }

    @Override
    public void onClick(View v) {
        String key = (String) v.getTag();
        if ("login".equals(key)) {
            // The login row opens the login page when no user is saved, and the profile page
            // otherwise.
            startActivity(new Intent(this, userBean == null ? UserLoginActivity.class : PersonInfoActivity.class));
        } else if ("update".equals(key)) {
            versionUpdateService.requestVersionUpdate(versionTag);
        } else if ("feedback".equals(key)) {
            startActivity(new Intent(this, MessageBackActivity.class));
        } else if ("about".equals(key)) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if ("hotline".equals(key)) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.hotline_number))));
        } else if ("setting".equals(key)) {
            // Settings also sends a logged-out user to login first.
            startActivity(new Intent(this, userBean == null ? UserLoginActivity.class : SettingActivity.class));
        }
    }

    @Override
    public void onReturnBeanReceived(ReturnBean bean, String tag) {
        // Version replies all go through the single-result path, whatever their tag.
        requestHelper.handleReturnBean(bean, tag, "single");
    }

    @Override
    public void onRequestResult(ReturnBean returnBean, String actionCode) {
        requestHelper.handleReturnBean(returnBean, actionCode, "single");
    }

    @Override
    public void onRequestError(ReturnBean returnBean, String actionCode) {
        // User center errors go to CallbackHandler, which decides how to report them.
        requestHelper.handleError(returnBean, actionCode);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean result, String tag) {
        String json = ((ReturnBean) result).getResult();
        if (versionTag.equals(tag)) {
            UpdateResponse response = JsonUtils.parseObject(json, UpdateResponse.class);
            // Only a parsed response whose tag is "0" starts a silent update. A null parse or any
            // other tag shows the latest-version toast.
            if (response != null && "0".equals(response.getTag())) {
                UpdateAgent.setUpdateResponse(response);
                UpdateAgent.silentUpdate(this);
            } else {
                ToastUtils.showToast(this, R.string.version_is_latest);
            }
        } else if (userInfoTag.equals(tag) && userBean != null) {
            userBean.setUserAccountBean(JsonUtils.parseObject(json, UserAccountBean.class));
            // The account is saved back, so the next onResume load already has the new nickname.
            userUtils.saveUser(userBean);
            showLoginState();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String tag) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag) {
    }

    @Override
    public void errorCallBack(String errorCode, String errorMessage, String requestCode, String tag) {
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, errorMessage, requestCode, tag);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The version callback is removed and the user center service released after the base
        // class unregisters.
        versionUpdateService.removeCallback(this);
        userCenterService.release();
    }
}
