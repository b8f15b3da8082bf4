package com.renlavel.intelligence;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.request.UserApi;
import backend.BackendStub;
import roboguice.RoboGuice;
import util.JsonUtils;

/**
 * Shared by the tests: the backend stand-in on a free port with AppConfig pointed at it, a reset of
 * the in-memory login, waiting for background answers, and a user logged in through UserApi.
 */
public final class TestSupport {

    private static BackendStub backend;

    private TestSupport() {
    }

    public static synchronized BackendStub backend() throws Exception {
        if (backend == null) {
            backend = BackendStub.start(0);
        }
        AppConfig.pointTo(backend.baseUrl());
        AppConfig.accessToken = null;
        AppConfig.userNo = null;
        return backend;
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Waits until the AsyncTasks queued so far have run, then runs their answers on the main looper.
     */
    public static void finishTasks() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T inject(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        return RoboGuice.getInjector(app).getInstance(type);
    }

    /**
     * Logs the phone in through the SMS login requests and stores the user as the app does.
     */
    public static UserBean login(String phone) throws Exception {
        UserApi api = inject(UserApi.class);
        api.updateField("sendMsg", phone);
        String answer = api.signIn("loginFree", phone, backend().lastSmsCode(phone), "1");
        UserBean user = JsonUtils.parseObject(JsonUtils.parseObject(answer, ReturnBean.class).getResult(), UserBean.class);
        inject(UserSessionStore.class).saveUser(user);
        AppConfig.accessToken = user.getAccessToken();
        return user;
    }
}
