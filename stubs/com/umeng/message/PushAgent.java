/*
 * Stand-in for the Umeng push SDK's PushAgent: the served SDK (com.umeng.sdk:push) cannot load
 * here (it needs Alibaba's HttpDns, which no registry serves, and its class files fail the JVM's
 * verifier), and its push servers can't be reached. Only the members this app calls: it keeps the
 * intent service that messages go to and marks the app as started; no message ever arrives.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private Context context;
    private Class<? extends UmengMessageService> pushIntentServiceClass;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }

    public void onAppStart() {
        context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).edit()
                .putString("pushIntentService", pushIntentServiceClass == null ? "" : pushIntentServiceClass.getName())
                .putLong("appStart", System.currentTimeMillis())
                .apply();
    }
}
