/*
 * Once a login has succeeded, reads the stored user and, if there is one, stamps the current time
 * into the "userInfo" preferences and then sends the user number to getNetworking on a background
 * thread, logging whatever string comes back.
 */
package com.renlavel.intelligence.controller.service;

import android.content.Context;

import com.google.inject.Inject;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import app.request.UserApi;
import prefs.PreferenceHelper;
import util.LogUtils;

/**
 * 系统服务：登录成功后为新用户联网登记，并记下登录时间
 */
public class QmcSystemService {

    @Inject
    private PreferenceHelper shellRW;

    @Inject
    private Context context;

    @Inject
    private UserApi httpCommonInterface;

    @Inject
    private UserSessionStore userUtils;

    public void onLoginSuccess(Context activity) {
        final UserBean user = userUtils.loadUser();
        if (user == null) {
            return;
        }
        // Written before the thread starts, so the timestamp is saved even if the network call
        // fails or never returns.
        shellRW.putString("userInfo", "lastLoginTime", String.valueOf(System.currentTimeMillis()));
        // A new thread per login keeps the blocking call off the caller's thread; its result is
        // only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.log("networking", httpCommonInterface.getNetworking(user.getUserNo()));
            }
        }).start();
    }
}
