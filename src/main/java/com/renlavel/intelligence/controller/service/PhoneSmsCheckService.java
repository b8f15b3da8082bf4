/*
 * Sends an SMS code sign-in request and splits each result between success and error callbacks.
 * The optional countdown callback is told the countdown is over only on success.
 */
package com.renlavel.intelligence.controller.service;

import com.google.inject.Inject;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.concurrent.Callable;

import app.request.UserApi;
import callback.CountdownCallback;
import callback.SmsCheckCallback;
import handler.CallbackHandler;

/**
 * 短信验证码登录校验："0000"交给onRequestResult，其他交给onRequestError。
 * 校验通过后通知倒计时回调结束（-1）
 */
public class PhoneSmsCheckService extends BaseService<SmsCheckCallback> {

    @Inject
    private UserApi mHttpCommonInterface;

    /**
     * A single optional callback, separate from the callback set; release clears it too.
     */
    private CountdownCallback countdownCallback;

    public void setCountdownCallback(CountdownCallback countdownCallback) {
        this.countdownCallback = countdownCallback;
    }

    public void addSmsCheckCallback(SmsCheckCallback callback) {
        addCallback(callback);
    }

    public void removeSmsCheckCallback(SmsCheckCallback callback) {
        removeCallback(callback);
    }

    public void checkSmsCode(final String action, final String phoneNumber, final String code, final String smsType, String tag) {
        request(tag, new Callable<String>() {
            @Override
            public String call() {
                return mHttpCommonInterface.signIn(action, phoneNumber, code, smsType);
            }
        });
    }

    @Override
    protected void deliver(SmsCheckCallback callback, ReturnBean bean, String tag) {
        // deliver runs once per registered callback, so with two SmsCheckCallbacks the countdown
        // callback is also called twice.
        if (CallbackHandler.SUCCESS_CODE.equals(bean.getErrorCode())) {
            if (countdownCallback != null) {
                countdownCallback.onUpdateDownCountTime(-1, tag);
            }
            callback.onRequestResult(bean, tag);
        } else {
            callback.onRequestError(bean, tag);
        }
    }

    @Override
    public void release() {
        super.release();
        countdownCallback = null;
    }
}
