/*
 * Requests advert lists by resource name through BaseService and passes each result to
 * onAdvertResult.
 */
package com.renlavel.intelligence.controller.service;

import com.google.inject.Inject;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.concurrent.Callable;

import app.config.AppConfig;
import app.request.UserApi;
import callback.AdvertListener;

/**
 * 首页广告：按资源名请求广告列表
 */
public class AdMarketingService extends BaseService<AdvertListener> {

    @Inject
    private UserApi httpCommonInterface;

    public void requestAdvert(String tag, final String resourceName) {
        request(tag, new Callable<String>() {
            @Override
            public String call() {
                // The URL is the advert base plus the resource name plus "?", and it runs on the
                // background thread because BaseService.request calls this callable there.
                return httpCommonInterface.buildUrlWithParams(AppConfig.advertUrl + resourceName + "?");
            }
        });
    }

    @Override
    protected void deliver(AdvertListener callback, ReturnBean bean, String tag) {
        callback.onAdvertResult(bean, tag);
    }
}
