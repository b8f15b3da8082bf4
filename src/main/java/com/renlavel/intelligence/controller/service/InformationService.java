/*
 * Requests the home page information item and passes the result to onIndexInfoResult.
 */
package com.renlavel.intelligence.controller.service;

import com.google.inject.Inject;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.concurrent.Callable;

import app.request.UserApi;
import callback.InformationListener;

/**
 * 首页资讯
 */
public class InformationService extends BaseService<InformationListener> {

    @Inject
    private UserApi httpCommonInterface;

    public void requestIndexInfo(String tag) {
        request(tag, new Callable<String>() {
            @Override
            public String call() {
                // Runs on BaseService's background thread; the returned string is parsed into a
                // ReturnBean.
                return httpCommonInterface.buildParameterUrl();
            }
        });
    }

    @Override
    protected void deliver(InformationListener callback, ReturnBean bean, String tag) {
        callback.onIndexInfoResult(bean, tag);
    }
}
