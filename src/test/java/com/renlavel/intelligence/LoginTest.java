/*
 * Robolectric tests for login and the session: SMS login from the phone screen to a stored user,
 * phone-screen checks, the captcha step, the SMS countdown and wrong codes, password login,
 * cancelling a login, the phone rule, request-parameter building and the session store's save
 * rules. Shared state lives in the userInfo preferences and static AppConfig fields, which tests
 * set and clear directly. The stub backend issues SMS and captcha codes that tests read back,
 * either typing them as given or typing a value that surely differs.
 */
package com.renlavel.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.activity.login.PasswordLoginActivity;
import com.renlavel.intelligence.activity.login.SmsVerificationActivity;
import com.renlavel.intelligence.activity.login.UserLoginActivity;
import com.renlavel.intelligence.component.CaptchaDialog;
import com.renlavel.intelligence.component.VerificationCodeView;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.config.AppConfig;
import app.request.RequestParams;
import app.request.UserApi;
import backend.BackendStub;
import util.InputValidator;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Fresh stub for each test; the source of issued SMS and captcha codes.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    /**
     * The userInfo preferences hold login state; tests seed and inspect them directly.
     */
    private static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * Opens the SMS screen directly with a phoneNumber extra, skipping the phone-entry screen.
     */
    private static SmsVerificationActivity smsScreen(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsVerificationActivity.class).putExtra("phoneNumber", phone);
        return Robolectric.buildActivity(SmsVerificationActivity.class, intent).setup().get();
    }

    private static void typeCode(SmsVerificationActivity sms, String code) {
        ((EditText) ((VerificationCodeView) sms.findViewById(R.id.verificationCodeView)).getChildAt(0)).setText(code);
    }

    @Test
    public void smsLoginFromPhoneScreenToStoredUser() throws Exception {
        final String phone = "13800000001";
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        // The agreement box is ticked first; without it the button only shows a toast.
        login.findViewById(R.id.btn_check_agree).performClick();
        login.findViewById(R.id.loginBtn).performClick();
        // The phone screen starts the SMS screen for a result, passing the number as phoneNumber.
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SmsVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phoneNumber"));

        final SmsVerificationActivity sms = Robolectric.buildActivity(SmsVerificationActivity.class, next).setup().get();
        // Building the SMS screen sends the code; the countdown appears once the stub has issued
        // it.
        TestSupport.waitFor(() -> backend.lastSmsCode(phone) != null
                && sms.findViewById(R.id.countdownLayout).getVisibility() == View.VISIBLE);
        typeCode(sms, backend.lastSmsCode(phone));
        // The correct code must finish with RESULT_OK and store the phone under mobileid.
        TestSupport.waitFor(() -> sms.isFinishing() && phone.equals(userInfo().getString("mobileid", "")));
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());

        UserBean user = TestSupport.inject(UserSessionStore.class).loadUser();
        assertNotNull(user);
        // Login must also update the in-memory AppConfig token and the request parameters, so
        // later requests carry the new token and user number.
        assertEquals(user.getAccessToken(), AppConfig.accessToken);
        JSONObject params = TestSupport.inject(RequestParams.class).toJsonParams();
        assertEquals(user.getAccessToken(), params.getString("accessToken"));
        assertEquals(user.getUserNo(), params.getString("userNo"));
        // The user-center call answers with code "0000", and a networking call with the user
        // number must reach the stub.
        assertTrue(TestSupport.inject(UserApi.class).getUserCenter(user.getUserNo()).contains("\"0000\""));
        TestSupport.waitFor(() -> backend.networking().contains(user.getUserNo()));

        // Delivering the SMS screen's result back also finishes the phone screen with RESULT_OK.
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void phoneScreenChecksNumberAgreementAndLinks() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phone_number);
        // A seven-digit number fails the phone rule before the agreement is checked.
        phone.setText("1380000");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals(login.getString(R.string.phone_number_invalid_warning), ShadowToast.getTextOfLatestToast());
        phone.setText("13800000002");
        login.findViewById(R.id.loginBtn).performClick();
        // A valid number without the agreement gets the agreement toast and starts nothing.
        assertEquals("请勾选相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The privacy link opens privacyUrl, password login is started with request code 1001, and
        // the clear icon empties the field.
        login.findViewById(R.id.text_tip_ys).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.privacyUrl, page.getStringExtra("linkUrl"));
        login.findViewById(R.id.password_login).performClick();
        assertEquals(1001, shadowOf(login).getNextStartedActivityForResult().requestCode);
        login.findViewById(R.id.clear_img).performClick();
        assertEquals("", phone.getText().toString());
    }

    @Test
    public void captchaFirstWhenSwitchIsOn() throws Exception {
        final String phone = "13800000003";
        // With graph_check_switch "1" the SMS screen asks for a captcha before sending, so no SMS
        // code exists yet.
        userInfo().edit().putString("graph_check_switch", "1").commit();
        final SmsVerificationActivity sms = smsScreen(phone);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog
                && ReflectionHelpers.getField(sms, "captchaKey") != null);
        CaptchaDialog dialog = (CaptchaDialog) ShadowDialog.getLatestDialog();
        assertNull(backend.lastSmsCode(phone));
        final String firstKey = ReflectionHelpers.getField(sms, "captchaKey");
        String right = backend.captchaCode(firstKey);

        ((EditText) dialog.findViewById(R.id.captchaInput)).setText(right.equals("0000") ? "1111" : "0000");
        dialog.findViewById(R.id.captchaSubmit).performClick();
        TestSupport.waitFor(() -> !firstKey.equals(ReflectionHelpers.getField(sms, "captchaKey")));
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.captchaInput)).setText("1234");
        // With the base URL moved under "down/", the submit does not succeed; the wait is for the
        // button to re-enable, finishTasks drains pending work, and the base URL is restored
        // before checking that the dialog is still open.
        AppConfig.pointTo(backend.baseUrl() + "down/");
        dialog.findViewById(R.id.captchaSubmit).performClick();
        TestSupport.waitFor(() -> dialog.findViewById(R.id.captchaSubmit).isEnabled());
        TestSupport.finishTasks();
        AppConfig.pointTo(backend.baseUrl());
        assertTrue(dialog.isShowing());

        // The key may have changed, so it is read again before asking the stub for its answer;
        // success sends the SMS, hides the dialog and shows the countdown.
        String key = ReflectionHelpers.getField(sms, "captchaKey");
        ((EditText) dialog.findViewById(R.id.captchaInput)).setText(backend.captchaCode(key));
        dialog.findViewById(R.id.captchaSubmit).performClick();
        TestSupport.waitFor(() -> backend.lastSmsCode(phone) != null && !((CaptchaDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals(View.VISIBLE, sms.findViewById(R.id.countdownLayout).getVisibility());
    }

    @Test
    public void countdownEndsWithResendAndWrongCodeKeepsScreen() throws Exception {
        final String phone = "13800000004";
        final SmsVerificationActivity sms = smsScreen(phone);
        TestSupport.waitFor(() -> sms.findViewById(R.id.countdownLayout).getVisibility() == View.VISIBLE);
        // The countdown starts at "60s" and drops by one per second of looper time; a further 60
        // seconds hides it and shows the resend view.
        assertEquals("60s", ((TextView) sms.findViewById(R.id.textCountDown)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", ((TextView) sms.findViewById(R.id.textCountDown)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.GONE, sms.findViewById(R.id.countdownLayout).getVisibility());
        assertEquals(View.VISIBLE, sms.findViewById(R.id.aginst_send).getVisibility());

        // A code sure to differ from the issued one must keep the screen open, show the error
        // toast and store no user.
        String wrong = backend.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        typeCode(sms, wrong);
        TestSupport.waitFor(() -> "短信验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
        assertNull(TestSupport.inject(UserSessionStore.class).loadUser());
    }

    @Test
    public void passwordLoginAndWrongPassword() throws Exception {
        String phone = "13800000005";
        // Logs in and sets a password through an SMS code, then wipes the preferences and the
        // in-memory token so both screens start logged out.
        TestSupport.login(phone);
        UserApi api = TestSupport.inject(UserApi.class);
        api.updateField("sendMsg", phone);
        api.findPassword(phone, backend.lastSmsCode(phone), "abc123");
        userInfo().edit().clear().commit();
        AppConfig.accessToken = null;

        final PasswordLoginActivity wrong = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) wrong.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) wrong.findViewById(R.id.edit_password)).setText("abc124");
        // A wrong password shows the stub's error toast and keeps the screen open.
        wrong.findViewById(R.id.loginBtn).performClick();
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());

        final PasswordLoginActivity right = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) right.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) right.findViewById(R.id.edit_password)).setText("abc123");
        // A fresh screen with the right password finishes with RESULT_OK, records loginHasPwd "1"
        // and stores the phone as the user name.
        right.findViewById(R.id.loginBtn).performClick();
        TestSupport.waitFor(() -> right.isFinishing() && "1".equals(userInfo().getString("loginHasPwd", "")));
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
        assertEquals(phone, TestSupport.inject(UserSessionStore.class).loadUser().getUserName());
    }

    @Test
    public void cancellingPasswordLoginDropsTheAnswer() throws Exception {
        PasswordLoginActivity screen = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_number)).setText("13800000006");
        ((EditText) screen.findViewById(R.id.edit_password)).setText("abc123");
        // The click opens a popup before any login reply; cancelling it shows the cancel toast.
        screen.findViewById(R.id.loginBtn).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.popCancel).performClick();
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        // Sleeping and idling give any reply still in flight time to arrive; the screen must stay
        // open and the cancel toast must still be the latest, so a late answer is dropped.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneRule() {
        assertTrue(InputValidator.isValidPhone("13812345678"));
        // A leading 2, ten digits, twelve digits and a trailing letter each fail; null returns
        // false instead of throwing.
        assertFalse(InputValidator.isValidPhone("23812345678"));
        assertFalse(InputValidator.isValidPhone("1381234567"));
        assertFalse(InputValidator.isValidPhone("138123456789"));
        assertFalse(InputValidator.isValidPhone("1381234567a"));
        assertFalse(InputValidator.isValidPhone(null));
    }

    @Test
    public void requestParamsPreferInMemoryValuesAndManifestChannel() throws Exception {
        RequestParams params = TestSupport.inject(RequestParams.class);
        // With no in-memory token, the stored preferences supply the token and user number; the
        // channel defaults to "12".
        userInfo().edit().putString("accessToken", "storedToken").putString("userno", "42").commit();
        JSONObject stored = params.toJsonParams();
        assertEquals("storedToken", stored.getString("accessToken"));
        assertEquals("42", stored.getString("userNo"));
        assertEquals("12", stored.getString("channel"));
        assertEquals("com.renlavel.intelligence", stored.getString("pkgName"));

        // An empty but non-null AppConfig token wins over the stored one, so in-memory values take
        // precedence even when blank.
        AppConfig.accessToken = "";
        assertEquals("", params.toJsonParams().getString("accessToken"));
        // A channel in the phoneInfo preferences overrides the JSON channel, yet toQueryString
        // still gives 12, so the two paths read the channel differently.
        RuntimeEnvironment.getApplication().getSharedPreferences("phoneInfo", Context.MODE_PRIVATE).edit()
                .putString("channel", "7").commit();
        assertEquals("7", params.toJsonParams().getString("channel"));
        assertEquals("&platform=android&channel=12&version=1.0.0&productName=intelligence"
                + "&pkgName=com.renlavel.intelligence&userNo=42", params.toQueryString(true));
        // toQueryString(false) leaves userNo out.
        assertEquals(-1, params.toQueryString(false).indexOf("userNo"));
    }

    @Test
    public void sessionStoreNeedsTokenAndUserNoAndKeepsOldValuesForBlanks() {
        UserSessionStore store = TestSupport.inject(UserSessionStore.class);
        UserBean user = new UserBean();
        user.setUserNo("7");
        user.setAccessToken("");
        user.setUserName("alice");
        user.setPassword("secret");
        // With an empty access token the save yields nothing loadable and isLoggedIn is false; the
        // password is not written to the preferences.
        store.saveUser(user);
        assertFalse(userInfo().contains("password"));
        assertNull(store.loadUser());
        assertFalse(store.isLoggedIn());

        user.setAccessToken("t1");
        user.getUserAccountBean().setNickName("Alice");
        // After a full save, saving a blank bean with the same user number keeps the old user name
        // but takes the new token; the nickname comes back empty, and a lastAccessToken entry
        // exists.
        store.saveUser(user);
        UserBean blank = new UserBean();
        blank.setUserNo("7");
        blank.setAccessToken("t2");
        store.saveUser(blank);
        UserBean loaded = store.loadUser();
        assertEquals("alice", loaded.getUserName());
        assertEquals("t2", loaded.getAccessToken());
        assertEquals("", loaded.getUserAccountBean().getNickName());
        assertNotEquals(null, userInfo().getString("lastAccessToken", null));
    }
}
