/*
 * Hosts the bottom tabs in a TabHost where each tab's content is an activity, built from
 * TabHelper's titles, tags, indicator views and intents. onCreate sets up the window and the host,
 * adds every tab and starts the push agent. It then applies any tab request carried by the
 * launching intent; later intents that arrive through onNewIntent are routed the same way. It also
 * registers with the injected version-update service and requests a check tagged "versionUpdate".
 * The raw result reaches onReturnBeanReceived and is handed to the callback handler. A success
 * with that tag can start a silent update.
 */
package com.renlavel.intelligence.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import callback.VersionUpdateCallback;
import util.DisplayUtils;
import util.JsonUtils;

import handler.CallbackHandler;
import handler.DataCallback;
import listener.ReturnListener;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.controller.service.PushMessageService;
import com.renlavel.intelligence.controller.service.VersionUpdateService;
import com.renlavel.intelligence.manager.TabHelper;
import com.renlavel.intelligence.model.BaseBean;
import com.renlavel.intelligence.model.ReturnBean;
import com.quanmincai.update.UpdateAgent;
import com.quanmincai.update.UpdateResponse;
import com.umeng.message.PushAgent;

import java.util.List;

import roboguice.activity.RoboActivityGroup;

public class MainActivity extends RoboActivityGroup implements DataCallback, ReturnListener, VersionUpdateCallback {

	@Inject private VersionUpdateService versionUpdateService;
	
	/**
	 * Wraps this activity as its DataCallback; raw service results are passed to it in
	 * onReturnBeanReceived.
	 */
	private CallbackHandler requestHelper = new CallbackHandler(this);

	public static TabHost tabHost = null;
	private TabWidget tabWidget;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because the platform rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_layout);

		// Order matters: the host is set up before tabs are added, and tabs must exist before the
		// intent can select one.
		initTabHost();
		initTabs();
		initPushService();
		
		switchTabFromIntent(getIntent());

		versionUpdateService.addCallback(this);
		versionUpdateService.requestVersionUpdate("versionUpdate");
	}

	/**
	 * 初始化推送服务
	 */
	private void initPushService() {
		try {
			PushAgent.getInstance(this).setPushIntentServiceClass(PushMessageService.class);
			PushAgent.getInstance(this).onAppStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		switchTabFromIntent(intent);
	}

	/**
	 * 根据传递进来的Intent切换Tab显示界面
	 */
	private void switchTabFromIntent(Intent intent) {
		try {
			// Only intents flagged with "isTurnByHtml" switch tabs. A missing "mainTabIndex" falls
			// back to tab 0, and an out-of-range index such as 7 is ignored. Any exception, such
			// as a null intent, is printed and swallowed.
			if (intent.getBooleanExtra("isTurnByHtml", false)) {
				int index = intent.getIntExtra("mainTabIndex", 0);
				if (index >= 0 && index <= 4) {
					tabHost.setCurrentTab(index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化TabHost控件
	 *
	 */
	private void initTabHost() {
		tabHost = (TabHost) findViewById(R.id.tabhost);
		
		try {
			tabWidget = (TabWidget) findViewById(android.R.id.tabs);
			tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabWidget.getLayoutParams();
			// On screens at least 1440 px wide the tab bar height becomes 50 dp; narrower screens
			// keep the layout's height. A failure here is only printed, and the host is still set
			// up below.
			if(DisplayUtils.getScreenWidth(this) >= 1440){
				layoutParams.height = DisplayUtils.dipToPx(50.0F, this);
			}
			tabWidget.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Setup with the local activity manager is required before adding tabs whose content is an
		// activity intent.
		tabHost.setup(getLocalActivityManager());
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	/**
	 * 初始化Tab数据
	 */
	private void initTabs() {
		// Tabs are added in array order, so their indices match the ones selectTab and
		// switchTabFromIntent use.
		for (int i = 0; i < TabHelper.tabTitles.length; i++) {
			addTab(i);
		}
	}

	/**
	 * 添加Tab
	 */
	private void addTab(int tabIndex) {
		
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(TabHelper.getTabTag(tabIndex))
				.setIndicator(TabHelper.createTabView(this, tabIndex))
				.setContent(TabHelper.createTabIntent(this, tabIndex));
		tabHost.getTabWidget();
		tabHost.getChildCount();
		tabHost.addTab(tabSpec);
	}

	public void selectTab(int position) {
		tabHost.setCurrentTab(position);
	}

	@Override
	public void onReturnBeanReceived(ReturnBean bean, String tag) {
		requestHelper.handleReturnBean(bean, tag, "single");
	}

	@Override
	public void errorCallBack(String errorCode, String errorMessage, String requestCode, String tag) {
		
	}

	@Override
	public void errorCode_SUCCESS(BaseBean result, String tag) {
		if ("versionUpdate".equals(tag)) {
			handleVersionUpdate(result);
		}
	}

	private void handleVersionUpdate(BaseBean result) {
		
		try {
			// A failed cast or parse is caught and printed. The update is applied only when a
			// response was parsed and its tag is "0".
			String jsonResult = ((ReturnBean) result).getResult();
			UpdateResponse response = JsonUtils.parseObject(jsonResult,UpdateResponse.class);
			if (null != response && "0".equals(response.getTag())) {
				UpdateAgent.setUpdateResponse(response);
				UpdateAgent.silentUpdate(MainActivity.this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> list, String tag) {
		
	}

	@Override
	public void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag) {
		
	}

	@Override
	public Context getContext() {
		return this;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addCallback in onCreate, so the service no longer holds this activity.
		versionUpdateService.removeCallback(this);
	}
}
