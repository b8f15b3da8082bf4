/*
 * loadUserInfo wraps the getUserCenter call in a Callable for the inherited request method, and
 * deliver later fans each ReturnBean out to the UserCenterCallbacks added through
 * setUserCenterCallback. For the no-answer case it also notifies a separate set of DataCallback
 * listeners, and release empties both kinds.
 */
package com.renlavel.intelligence.controller.service;

import com.google.inject.Inject;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

import app.request.UserApi;
import callback.UserCenterCallback;
import handler.CallbackHandler;
import handler.DataCallback;

/**
 * 用户中心：结果交给UserCenterCallback，"0000"走onRequestResult，其他走onRequestError；
 * 没有拿到返回时另外通知DataCallback.errorCode_ERROR
 */
public class UserCenterService extends BaseService<UserCenterCallback> {

    @Inject
    private UserApi mHttpCommonInterface;

    /**
     * Copy-on-write set: adding the same listener twice keeps one entry, and deliver can iterate
     * while another thread adds or removes listeners without a ConcurrentModificationException.
     */
    private final Set<DataCallback> dataCallbacks = new CopyOnWriteArraySet<DataCallback>();

    public void setUserCenterCallback(UserCenterCallback callback) {
        addCallback(callback);
    }

    public void addDataCallback(DataCallback callback) {
        dataCallbacks.add(callback);
    }

    public void removeDataCallback(DataCallback callback) {
        dataCallbacks.remove(callback);
    }

    /**
     * The Callable only fetches the raw string; the tag travels alongside so deliver can hand it
     * back to the callbacks unchanged.
     */
    public void loadUserInfo(final String userNo, String tag) {
        request(tag, new Callable<String>() {
            @Override
            public String call() {
                return mHttpCommonInterface.getUserCenter(userNo);
            }
        });
    }

    @Override
    protected void deliver(UserCenterCallback callback, ReturnBean bean, String tag) {
        // A null error code fails this check and is treated as an error, since
        // SUCCESS_CODE.equals(null) is false.
        if (CallbackHandler.SUCCESS_CODE.equals(bean.getErrorCode())) {
            callback.onRequestResult(bean, tag);
            return;
        }
        callback.onRequestError(bean, tag);
        // Runs after onRequestError, so the UserCenterCallback hears the failure first; each
        // DataCallback gets the tag as both requestCode and tag.
        if (NO_ANSWER_CODE.equals(bean.getErrorCode())) {
            for (DataCallback dataCallback : dataCallbacks) {
                dataCallback.errorCode_ERROR(bean.getErrorCode(), bean.getMessage(), tag, tag);
            }
        }
    }

    @Override
    public void release() {
        // Base cleanup first, then the DataCallback set, so no listener survives a release.
        super.release();
        dataCallbacks.clear();
    }
}
