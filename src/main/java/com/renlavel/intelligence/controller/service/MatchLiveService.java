/*
 * Requests the hot match list and passes each result to onHotMatchResult.
 */
package com.renlavel.intelligence.controller.service;

import com.google.inject.Inject;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.concurrent.Callable;

import app.request.UserApi;
import callback.MatchLiveCallback;

/**
 * 赛事列表（热门赛事）
 */
public class MatchLiveService extends BaseService<MatchLiveCallback> {

    @Inject
    private UserApi httpCommonInterface;

    public void requestHotMatches(String tag) {
        request(tag, new Callable<String>() {
            @Override
            public String call() {
                // Runs on the background thread; an empty result becomes the no-answer bean.
                return httpCommonInterface.buildLiveUrl();
            }
        });
    }

    @Override
    protected void deliver(MatchLiveCallback callback, ReturnBean bean, String tag) {
        callback.onHotMatchResult(bean, tag);
    }
}
