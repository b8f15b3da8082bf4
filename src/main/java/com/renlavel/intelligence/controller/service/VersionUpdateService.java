/*
 * Requests data for the version check by running getLastLoginUser through the inherited request
 * method, and hands every ReturnBean to the VersionUpdateCallback without looking at its error
 * code.
 */
package com.renlavel.intelligence.controller.service;

import com.google.inject.Inject;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.concurrent.Callable;

import app.request.UserApi;
import callback.VersionUpdateCallback;

/**
 * 版本检查
 */
public class VersionUpdateService extends BaseService<VersionUpdateCallback> {

    @Inject
    private UserApi httpCommonInterface;

    public void requestVersionUpdate(String tag) {
        request(tag, new Callable<String>() {
            @Override
            public String call() {
                return httpCommonInterface.getLastLoginUser();
            }
        });
    }

    @Override
    protected void deliver(VersionUpdateCallback callback, ReturnBean bean, String tag) {
        // No success filtering here, so the callback has to check the error code itself.
        callback.onReturnBeanReceived(bean, tag);
    }
}
