/*
 * Settings screen with a push-notification master switch and a logout button. On creation it
 * paints the switch from the locally stored pushState/mainSwitch flag, then fetches the server
 * push config in the background and repaints from its mainSwitch entry. A tap on the switch flips
 * mainSwitchOn, repaints at once and posts "1" or "0"; only a "0000" reply writes the new state to
 * local storage. Logout first asks for confirmation in a popup. Its listener starts LogoutTask,
 * which on success clears the token, user number, stored login flags and global config values,
 * then closes the screen.
 */
package com.renlavel.intelligence.activity.setting;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.DialogUtils;
import util.JsonUtils;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.component.CommonPopWindow;
import com.renlavel.intelligence.component.ShapeTextView;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.controller.service.MessageService;
import com.renlavel.intelligence.model.BaseBean;
import com.renlavel.intelligence.model.PushStateBean;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import app.config.AppConfig;

import app.request.UserApi;

import prefs.PreferenceHelper;

import handler.DataCallback;
import handler.CallbackHandler;

import java.util.List;

/**
 * 设置管理
 */
public class SettingActivity extends QmBaseActivity implements DataCallback, View.OnClickListener {
	/**
	 * Used only to read the stored switch state in initViews; all writes go through shelw.
	 */
	@Inject
	private PreferenceHelper rwSharedPreferences;
	@Inject
	private PreferenceHelper shelw;
	@Inject
	private CommonPopWindow commonPopWindow;
	@Inject
	private UserBean userBean;
	@Inject
	private UserApi httpCommonInterfance;
	@Inject
	private UserSessionStore userUtils;
	@Inject
	private MessageService messageService;

	@BindView(R.id.container)
	LinearLayout container;
	@BindView(R.id.login_quit)
	ShapeTextView login_quit;
	@BindView(R.id.quiet_btn)
	TextView selectorButton;
	@BindView(R.id.commonBackBtn)
	Button commonBackBtn;
	@BindView(R.id.centerTopTitle)
	TextView centerTopTitle;
	/**
	 * Set first from preferences, then from the server reply, then by each tap; SwitchSaveTask
	 * stores it locally only after the server accepts it.
	 */
	private boolean mainSwitchOn = false;

	/**
	 * Wire value for the switch, "1" for on and "0" for off, derived from mainSwitchOn just before
	 * each save.
	 */
	private String switchValue = "0";

	private CallbackHandler requestHelper = new CallbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user must be loaded before PushStateLoadTask and the other tasks read its user
		// number.
		userBean = userUtils.loadUser();
		initViews();
		// The local state is shown first, and this server fetch may repaint the switch later.
		new PushStateLoadTask().execute("");
	}

	private void initViews() {
		centerTopTitle.setText("设置");
		// A missing key defaults to true, so with nothing stored the switch shows as on.
		mainSwitchOn = rwSharedPreferences.getBoolean("pushState", "mainSwitch", true);
		if (mainSwitchOn == true) {
			selectorButton.setBackgroundResource(R.drawable.btn_open_bg);
		} else {
			selectorButton.setBackgroundResource(R.drawable.btn_close_bg);
		}
		commonBackBtn.setVisibility(View.VISIBLE);
		commonBackBtn.setOnClickListener(this);
		login_quit.setOnClickListener(this);
		selectorButton.setOnClickListener(this);
	}

	/**
	 * 根据获取推送状态 改变对应按钮状态
	 */
	private void applyPushStates(List<PushStateBean> postStates) {
		// A null or empty list is treated as switched on.
		if (postStates == null || postStates.size() == 0) {
			selectorButton.setBackgroundResource(R.drawable.btn_open_bg);
			mainSwitchOn = true;
		} else {
			for (int i = 0; i < postStates.size(); i++) {
				// Only mainSwitch entries count; if several appear, the last one with status "0"
				// or "1" decides the state.
				if ("mainSwitch".equals(postStates.get(i).getPushType())) {
					applyPushState(postStates.get(i), selectorButton);
				}
			}
		}
	}

	/**
	 * 根据获取推送状态 改变对应按钮状态
	 */
	private void applyPushState(PushStateBean pushStateBean, TextView view) {
		// A status other than "0" or "1" leaves both the button and mainSwitchOn unchanged.
		if ("0".equals(pushStateBean.getStatus())) {
			view.setBackgroundResource(R.drawable.btn_close_bg);
			mainSwitchOn = false;
		} else if ("1".equals(pushStateBean.getStatus())) {
			view.setBackgroundResource(R.drawable.btn_open_bg);
			mainSwitchOn = true;
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.setting_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonBackBtn:
			finish();
			break;
		case R.id.quiet_btn:
			// Flipped before the request; if the save fails, the screen and field keep the new
			// value while the stored preference keeps the old one.
			mainSwitchOn = !mainSwitchOn;
			saveSwitchState();
			break;
		case R.id.login_quit:
			showLogoutDialog();
			break;
		}
	}

	/**
	 * 根据开关状态，设置按钮状态。
	 */
	private void saveSwitchState() {
		// 开关：0关闭，1打开
		if (mainSwitchOn == true) {
			selectorButton.setBackgroundResource(R.drawable.btn_open_bg);
			switchValue = "1";
		} else {
			selectorButton.setBackgroundResource(R.drawable.btn_close_bg);
			switchValue = "0";
		}
		// The task reads switchValue on its worker thread, and switchValue is set just above
		// before the task starts.
		new SwitchSaveTask().execute("");
	}

	/**
	 * 获得用户默认勾选的推送状态
	 */
	class PushStateLoadTask extends AsyncTask<String, Void, ReturnBean> {

		/** 方法说明:(后台执行 不能操作UI线程) @see android.os.AsyncTask#doInBackground(Params...) */
		@Override
		protected ReturnBean doInBackground(String... arg0) {
			String pushStates = httpCommonInterfance.getPushConfig(userBean.getUserNo());
			return JsonUtils.parseObject(pushStates, ReturnBean.class);
		}

		/** 方法说明:(执行界面改变操作) @see android.os.AsyncTask#onPostExecute(java.lang.Object) */
		@Override
		protected void onPostExecute(ReturnBean result) {
			super.onPostExecute(result);
			// "0000" is the success code; a null or any other reply leaves the switch as it is
			// shown.
			if (result != null && "0000".equals(result.getErrorCode())) {
				// The result payload is parsed again, this time into a list of push states.
				List<PushStateBean> pushStates = JsonUtils.parseList(result.getResult(), PushStateBean.class);
				applyPushStates(pushStates);
			}
		}
	}

	/**
	 * 退出登录 功能
	 */
	class LogoutTask extends AsyncTask<String, Void, ReturnBean> {
		/** 方法说明:(后台执行 不能操作UI线程) @see android.os.AsyncTask#doInBackground(Params...) */
		@Override
		protected ReturnBean doInBackground(String... arg0) {
			// A null return tells onPostExecute the call failed, which shows the failed-logout
			// toast.
			ReturnBean returnBean = null;
			try {
				String result = httpCommonInterfance.getSettings(userBean.getUserNo());
				// The in-memory token is cleared as soon as the call returns, whatever the reply
				// says.
				userBean.setAccessToken("");
				// A null or empty response becomes a blank ReturnBean rather than null, so it
				// reaches the error-code check instead of the failure toast.
				if (result != null && !"".equals(result)) {
					returnBean = JsonUtils.parseObject(result, ReturnBean.class);
				} else {
					returnBean = new ReturnBean();
				}
			} catch (Exception e) {
				e.printStackTrace();
				returnBean = null;
			}
			return returnBean;
		}

		/** 方法说明:(执行返回检查操作) @see android.os.AsyncTask#onPostExecute(java.lang.Object) */
		@Override
		protected void onPostExecute(ReturnBean result) {
			if (result == null) {
				ToastUtils.showErrorToast(SettingActivity.this, "退出失败");
				return;
			}
			// On success the user is cleared in memory, in stored preferences and in the global
			// config. The emptied user is then saved and the screen closes.
			if ("0000".equals(result.getErrorCode())) {
				userBean.setAccessToken("");
				userBean.setUserNo("");
				// 将预登录标识置为false
				shelw.putBoolean("userInfo", "login_success", false);
				shelw.putBoolean("userInfo", "auto_login", false);
				shelw.putString("userInfo", "password", "");
				userUtils.saveUser(userBean);
				// 置空全局变量
				AppConfig.accessToken = null;
				AppConfig.userNo = null;
				shelw.putBoolean("userInfo", "isHandLogin", true);
				finish();
			} else {
				ToastUtils.showErrorToast(SettingActivity.this, result.getMessage());
			}
		}
	}

	/**
	 * 保存推送总开关状态
	 */
	class SwitchSaveTask extends AsyncTask<String, Void, ReturnBean> {

		/** 方法说明:(后台执行 不能操作UI线程) @see android.os.AsyncTask#doInBackground(Params...) */
		@Override
		protected ReturnBean doInBackground(String... arg0) {
			// Sends the value computed in saveSwitchState for the mainSwitch push type.
			String status = httpCommonInterfance.changePushConfig(userBean.getUserNo(), "mainSwitch", switchValue);
			return JsonUtils.parseObject(status, ReturnBean.class);
		}

		/** 方法说明:(执行界面改变操作) @see android.os.AsyncTask#onPostExecute(java.lang.Object) */
		@Override
		protected void onPostExecute(ReturnBean result) {
			super.onPostExecute(result);
			// A null reply shows nothing and stores nothing.
			if (result != null) {
				if ("0000".equals(result.getErrorCode())) {
					ToastUtils.showToast(SettingActivity.this, "保存成功");
					// The flag is stored only after the server accepts it, so initViews shows the
					// saved state next time.
					shelw.putBoolean("pushState", "mainSwitch", mainSwitchOn);
				} else {
					// DialogUtils handles the error first; the toast appears only when it returns
					// false.
					if (!DialogUtils.handleErrorCode(SettingActivity.this, result.getErrorCode(), result.getMessage()))
						ToastUtils.showErrorToast(SettingActivity.this, result.getMessage());
				}
			}
		}
	}

	/**
	 * Requests in this class run through the three AsyncTasks, which handle their own replies, so
	 * these callbacks stay empty.
	 */
	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String operationCode) {

	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> list, String operationCode) {
	}

	@Override
	public void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag) {

	}

	@Override
	public Context getContext() {
		return null;
	}

	/**
	 * 开启退出登录提示框
	 */
	public void showLogoutDialog() {
		// Both buttons are shown so the user can confirm or back out.
		commonPopWindow.setShowCancel(true);
		commonPopWindow.setShowConfirm(true);
		commonPopWindow.setTitleAndContent("退出提示", "确定退出账号吗？");
		commonPopWindow.showAt(container);
		// The listener is attached after the popup is shown; confirming starts LogoutTask through
		// LogoutPopListener.
		commonPopWindow.setListener(new LogoutPopListener(this));
	}
}
