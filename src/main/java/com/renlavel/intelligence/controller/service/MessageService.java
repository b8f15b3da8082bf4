/*
 * Submits feedback text for a user number and passes the result to each listener's onResult.
 */
package com.renlavel.intelligence.controller.service;

import com.google.inject.Inject;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.concurrent.Callable;

import app.request.UserApi;
import messaging.MessageServiceListener;

/**
 * 意见反馈提交
 */
public class MessageService extends BaseService<MessageServiceListener> {

    @Inject
    private UserApi httpCommonInterface;

    /**
     * Despite the name, this adds a listener rather than replacing one; earlier listeners keep
     * receiving results.
     */
    public void setServiceListener(MessageServiceListener listener) {
        addCallback(listener);
    }

    public void sendMessage(final String userNo, final String message, String tag) {
        request(tag, new Callable<String>() {
            @Override
            public String call() {
                // Runs on BaseService's background thread, so the blocking submit stays off the
                // main thread.
                return httpCommonInterface.submitAdvise(userNo, message);
            }
        });
    }

    @Override
    protected void deliver(MessageServiceListener listener, ReturnBean bean, String tag) {
        listener.onResult(bean, tag);
    }
}
