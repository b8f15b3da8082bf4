/*
 * Feedback screen that sends the typed text through the message service under the sendMessageCode
 * operation, and only for a logged-in user. A logged-out user who taps submit is sent to the login
 * screen with request 1001. When that returns RESULT_OK, the send runs again with the reloaded
 * user. Every service reply goes to onResult and is handed to a callback handler built on this
 * activity. A successful feedback reply shows the server message and closes the screen. The
 * activity registers with the service in onCreate and unregisters and releases it in onDestroy.
 */
package com.renlavel.intelligence.activity.setting;

import handler.DataCallback;
import handler.QmcErrorHandler;
import handler.CallbackHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import listener.ReturnListener;

import messaging.MessageServiceListener;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.activity.login.UserLoginActivity;
import com.renlavel.intelligence.component.ShapeTextView;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.controller.service.MessageService;
import com.renlavel.intelligence.model.BaseBean;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import java.util.List;

/**
 * 意见反馈页面
 */
public class MessageBackActivity extends QmBaseActivity implements DataCallback, ReturnListener, View.OnClickListener, MessageServiceListener {
	// 操作码
	private String sendMessageCodeType = "sendMessageCode";
	/**
	 * Replaced in onCreate and again after each login result by the user loaded from the session
	 * store, so sends use the loaded user rather than the injected one.
	 */
	@Inject
	private UserBean userBean;
	@Inject
	private UserSessionStore userUtils;
	@Inject
	protected QmcErrorHandler qmcErrorHandler;
	/**
	 * Built with this activity as its target; onResult passes every service reply to it.
	 */
	private CallbackHandler requestHelper = new CallbackHandler(this);
	@Inject
	private MessageService messageService;

	@BindView(R.id.commonBackBtn)
	Button commonBackBtn;
	@BindView(R.id.centerTopTitle)
	TextView centerTopTitle;
	@BindView(R.id.loginBtn)
	ShapeTextView loginBtn;
	@BindView(R.id.messageBack)
	EditText messageBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded before any click can reach sendMessage, which reads the user number from it.
		this.userBean = userUtils.loadUser();
		/** 设置左边按钮是否显示 */
		commonBackBtn.setVisibility(View.VISIBLE);
		/** 给左边按钮添加监听 */
		commonBackBtn.setOnClickListener(this);
		/** 设置中间文字的内容显示 */
		centerTopTitle.setText("意见反馈");

		setListeners();
		// Registers this screen as listener and callback; onDestroy removes the callback and
		// releases the service.
		messageService.setServiceListener(this);
		messageService.addCallback(this);
	}

	private void setListeners() {
		commonBackBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		messageBack.addTextChangedListener(new MessageTextWatcher(this));
	}

	@Override
	protected int getContentView() {
		return R.layout.message_back_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonBackBtn:
			finish();
			break;
		case R.id.loginBtn:// 点击提交反馈
			// A logged-out user goes to login first; request code 1001 lets onActivityResult
			// resume the send.
			if (userUtils.isLoggedIn()) {
				sendMessage();
			} else {// 没登录时点击先登录
				Intent loginIntent = new Intent(this, UserLoginActivity.class);
				startActivityForResult(loginIntent, 1001);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloaded for every result, even a cancelled one, so the user number matches the current
		// session.
		userBean = userUtils.loadUser();
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1001) {
				sendMessage();
			}
		}
	}

	/** 发送反馈信息 */
	private void sendMessage() {
		String back = messageBack.getText().toString();
		// Only null or zero-length text is blocked with a hint; text made only of spaces counts as
		// non-empty and is sent.
		if (TextUtils.isEmpty(back)) {
			ToastUtils.showToast(this, "请输入您的意见或者建议");
		} else {
			// The typed text is sent as it is.
			messageService.sendMessage(userBean.getUserNo(), back, sendMessageCodeType);
		}
	}

	@Override
	public void onResult(ReturnBean bean, String tag) {
		// Every reply goes to the callback handler with mode "single", and the handler decides the
		// dispatch.
		requestHelper.handleReturnBean(bean, tag, "single");
	}

	@Override
	public Context getContext() {
		return null;
	}

	/**
	 *  接口请求成功
	 */
	@Override
	public void errorCode_SUCCESS(BaseBean result, String operationCode) {
		// 发送反馈信息成功
		if (sendMessageCodeType.equals(operationCode)) {
			// Only the feedback operation is handled here, and the result is cast to ReturnBean
			// before its message is read.
			ToastUtils.showToast(this, ((ReturnBean) result).getMessage());
			// The field is emptied before the screen closes.
			messageBack.setText("");
			finish();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> list, String operationCode) {
	}

	@Override
	public void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag) {
	}

	@Override
	public void errorCallBack(String errorCode, String errorMessage, String requestCode, String tag) {
		// The error handler is given this activity as its context before each error is processed.
		qmcErrorHandler.setContext(this);
		qmcErrorHandler.handleError(errorCode, errorMessage, requestCode, tag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the callback registration from onCreate, then releases the service.
		messageService.removeCallback(this);
		messageService.release();
	}
}
