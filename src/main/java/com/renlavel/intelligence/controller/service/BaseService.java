/*
 * Base class for services that fetch a JSON string on a background thread, turn it into a
 * ReturnBean and post it to the main thread, where deliver is called once per registered callback.
 * Subclasses supply the fetch as a Callable and decide in deliver how each callback receives the
 * bean. A missing network, an empty response or an exception during the fetch or parse all produce
 * the no-answer bean instead.
 */
package com.renlavel.intelligence.controller.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renlavel.intelligence.model.ReturnBean;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.JsonUtils;
import util.NetworkUtils;

/**
 * 服务基类：在后台线程调用接口，把返回的ReturnBean在主线程交给每个回调
 */
public abstract class BaseService<L> {

    /**
     * 没有拿到返回（网络异常或返回为空）时的错误码
     */
    public static final String NO_ANSWER_CODE = "-1";

    /**
     * Static, so every service instance shares one growing thread pool.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * A set: adding the same callback twice keeps one copy, and a callback may be removed during
     * delivery without breaking the loop.
     */
    protected final Set<L> callbacks = new CopyOnWriteArraySet<L>();

    /**
     * attach后请求前先检查网络
     */
    protected Context attachedContext;

    public void addCallback(L callback) {
        callbacks.add(callback);
    }

    public void removeCallback(L callback) {
        callbacks.remove(callback);
    }

    public void attach(Context context) {
        this.attachedContext = context;
    }

    public void detach() {
        this.attachedContext = null;
    }

    /**
     * Only the callbacks are dropped; the attached context stays.
     */
    public void release() {
        callbacks.clear();
    }

    protected abstract void deliver(L callback, ReturnBean bean, String tag);

    protected void request(final String tag, final Callable<String> call) {
        // With no attached context, the network check is skipped and the request always runs.
        if (attachedContext != null && !NetworkUtils.isNetworkAvailable(attachedContext)) {
            // Even this early failure reaches callbacks asynchronously on the main thread.
            dispatch(noAnswer(), tag);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean bean;
                try {
                    bean = toReturnBean(call.call());
                } catch (Exception e) {
                    bean = noAnswer();
                }
                dispatch(bean, tag);
            }
        });
    }

    private void dispatch(final ReturnBean bean, final String tag) {
        // Posting to the main looper lets deliver implementations update views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (L callback : callbacks) {
                    deliver(callback, bean, tag);
                }
            }
        });
    }

    static ReturnBean toReturnBean(String response) {
        if (TextUtils.isEmpty(response)) {
            return noAnswer();
        }
        // The parse runs inside the executor's try block, so a failure there also becomes the
        // no-answer bean.
        return JsonUtils.parseObject(response, ReturnBean.class);
    }

    static ReturnBean noAnswer() {
        ReturnBean bean = new ReturnBean();
        bean.setErrorCode(NO_ANSWER_CODE);
        bean.setMessage("网络异常，请稍后重试");
        return bean;
    }
}
