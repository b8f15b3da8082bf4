/*
 * Robolectric tests for the account screens: profile display and its editor hand-offs, nickname
 * rules and saving, changing and resetting the password, and helpers for error codes and mobile
 * masking. Each test starts from a fresh backend stub obtained through TestSupport and logs in a
 * phone number where needed. It drives real activities with clicks and typed text, then checks
 * toasts, result intents, the local session store and the stub's own user record. Asynchronous
 * requests are awaited with TestSupport.waitFor.
 */
package com.renlavel.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlavel.intelligence.activity.login.FindBackPasswordActivity;
import com.renlavel.intelligence.activity.personal.BindNickNameActivity;
import com.renlavel.intelligence.activity.personal.PersonInfoActivity;
import com.renlavel.intelligence.activity.personal.UpdatePwdActivity;
import com.renlavel.intelligence.component.CaptchaDialog;
import com.renlavel.intelligence.model.UserSessionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.request.UserApi;
import backend.BackendStub;
import util.DialogUtils;
import util.InputValidator;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Fresh stub for each test; read to obtain issued SMS and captcha codes and the server-side
     * user record.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Gives an account a password through the API, skipping the screens: sendMsg asks for an SMS
     * code first, so the stub holds a code for the number when findPassword reads it back.
     */
    private void givePassword(String phone, String password) {
        UserApi api = TestSupport.inject(UserApi.class);
        api.updateField("sendMsg", phone);
        api.findPassword(phone, backend.lastSmsCode(phone), password);
    }

    @Test
    public void profileShowsStateAndFollowsEditors() throws Exception {
        // A freshly logged-in account is expected to show the unset nickname and password labels
        // and the number masked to its first three and last four digits.
        TestSupport.login("13800000020");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("设置", text(info, R.id.updateNickName));
        assertEquals("138****0020", text(info, R.id.updateTeleBtn));
        assertEquals("未设置", text(info, R.id.updatePwdBtn));

        info.findViewById(R.id.btn_nickname).performClick();
        Intent nick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(BindNickNameActivity.class.getName(), nick.getComponent().getClassName());
        // Simulates the nickname editor returning RESULT_OK with a "nickname" extra, which the
        // profile must show straight away.
        shadowOf(info).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("nickname", "新昵称呀"));
        assertEquals("新昵称呀", text(info, R.id.updateNickName));

        // With no password yet, the password row opens the reset screen, passing the phone as
        // mobileNumber.
        info.findViewById(R.id.btn_password).performClick();
        Intent find = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(FindBackPasswordActivity.class.getName(), find.getComponent().getClassName());
        assertEquals("13800000020", find.getStringExtra("mobileNumber"));
        // RESULT_OK with no data is enough to switch the label to the has-password text.
        shadowOf(info).receiveResult(find, Activity.RESULT_OK, null);
        assertEquals("修改", text(info, R.id.updatePwdBtn));

        // Both the stub's password and the loginHasPwd preference "1" are set before the click;
        // the same row must then open UpdatePwdActivity instead of the reset screen.
        givePassword("13800000020", "abc123");
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("loginHasPwd", "1").commit();
        info.findViewById(R.id.btn_password).performClick();
        assertEquals(UpdatePwdActivity.class.getName(),
                shadowOf(info).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void nicknameRulesThenSave() throws Exception {
        TestSupport.login("13800000021");
        final BindNickNameActivity screen = Robolectric.buildActivity(BindNickNameActivity.class).setup().get();
        String invalid = screen.getString(R.string.nickName_invalid_warning);
        // Each name gets the same invalid toast: "abc" is too short, seven CJK characters count 14
        // and are too long, and blank spaces are refused too.
        for (String name : new String[]{"abc", "     ", "一二三四五六七"}) {
            type(screen, R.id.nickNameEditText, name);
            screen.findViewById(R.id.confirmNickName).performClick();
            assertEquals(name, invalid, ShadowToast.getTextOfLatestToast());
        }
        // Storing the current nickname in preferences makes an identical entry hit the
        // unchanged-name warning instead of saving.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("nickname", "老名字呀").commit();
        type(screen, R.id.nickNameEditText, "老名字呀");
        screen.findViewById(R.id.confirmNickName).performClick();
        assertEquals(screen.getString(R.string.newNickName_equals_oldNickName), ShadowToast.getTextOfLatestToast());

        // A valid name must finish the screen and appear in the result intent, the local session
        // store and the stub's user record.
        type(screen, R.id.nickNameEditText, "球迷小王");
        screen.findViewById(R.id.confirmNickName).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("球迷小王", shadowOf(screen).getResultIntent().getStringExtra("nickname"));
        assertEquals("球迷小王", TestSupport.inject(UserSessionStore.class).loadUser().getUserAccountBean().getNickName());
        assertEquals("球迷小王", backend.user("13800000021").nickName);
    }

    @Test
    public void nicknameLengthCountsWideCharactersTwice() {
        // Worked counts for the range 4 to 12: "ab中" = 1 + 1 + 2 = 4, inside; "abc" = 3, below;
        // six CJK characters = 12, so the upper bound is inclusive; adding "a" gives 13.
        assertTrue(InputValidator.isLengthInRange("ab中", 4, 12));
        assertFalse(InputValidator.isLengthInRange("abc", 4, 12));
        assertTrue(InputValidator.isLengthInRange("一二三四五六", 4, 12));
        assertFalse(InputValidator.isLengthInRange("一二三四五六a", 4, 12));
    }

    @Test
    public void passwordRulesWrongOldThenChange() throws Exception {
        TestSupport.login("13800000022");
        givePassword("13800000022", "old123");
        final UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // With every field empty, the empty-field warning comes first.
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals(screen.getString(R.string.update_password_null_invalid_warning), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edit_former_password, "old123");
        type(screen, R.id.edit_new_password, "new123");
        // The confirmation differs from the new password, so the mismatch warning is shown.
        type(screen, R.id.edit_new_password_confirm, "new124");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals(screen.getString(R.string.password_diff_warning), ShadowToast.getTextOfLatestToast());
        // "abcdefg" matches its confirmation but has no digit, so the letter-and-digit rule
        // rejects it.
        type(screen, R.id.edit_new_password, "abcdefg");
        type(screen, R.id.edit_new_password_confirm, "abcdefg");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals(screen.getString(R.string.password_mix_invalid_warning), ShadowToast.getTextOfLatestToast());

        // A wrong old password passes the local checks and is refused by the stub; its error text
        // arrives as the toast and the screen stays open.
        type(screen, R.id.edit_former_password, "bad123");
        type(screen, R.id.edit_new_password, "new123");
        type(screen, R.id.edit_new_password_confirm, "new123");
        screen.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Only the old password is corrected, so the new123 pair is still typed; success finishes
        // with RESULT_OK and the stub stores DialogUtils.encrypt of the new password.
        type(screen, R.id.edit_former_password, "old123");
        screen.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(DialogUtils.encrypt("new123"), backend.user("13800000022").encPassword);
    }

    @Test
    public void passwordFieldsShowClearIconWhileFocusedWithText() {
        // No login is needed because only local view behaviour is checked.
        UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.edit_new_password);
        field.requestFocus();
        // Focus is requested before typing; the clear icon is expected to show only for the
        // focused field that has text.
        field.setText("a");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgClearNewPassWord).getVisibility());
        screen.findViewById(R.id.imgClearNewPassWord).performClick();
        // Clicking the icon hides it again, and the unfocused old-password icon never appeared.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgClearNewPassWord).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgClearOldPassWord).getVisibility());
    }

    @Test
    public void findBackPasswordGoesCaptchaSmsThenNewPassword() throws Exception {
        final String phone = "13800000023";
        TestSupport.login(phone);
        // titleName true switches the title to the set-login-password text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindBackPasswordActivity.class)
                .putExtra("mobileNumber", phone).putExtra("titleName", true);
        final FindBackPasswordActivity screen = Robolectric.buildActivity(FindBackPasswordActivity.class, intent).setup().get();
        assertEquals("设置登录密码", text(screen, R.id.centerTopTitle));
        // Asking for a code first opens a captcha dialog; the wait also needs the screen's private
        // captchaKey, read by reflection, because the stub hands out captcha answers per key.
        screen.findViewById(R.id.btn_get_code).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog
                && ReflectionHelpers.getField(screen, "captchaKey") != null);
        CaptchaDialog dialog = (CaptchaDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.captchaInput)).setText(
                backend.captchaCode(ReflectionHelpers.getField(screen, "captchaKey")));
        dialog.findViewById(R.id.captchaSubmit).performClick();
        // After a correct captcha the SMS is issued and the get-code button is expected to be
        // disabled.
        TestSupport.waitFor(() -> backend.lastSmsCode(phone) != null && !screen.findViewById(R.id.btn_get_code).isEnabled());

        type(screen, R.id.edit_code, backend.lastSmsCode(phone));
        type(screen, R.id.edit_new_password, "set456");
        // Submitting the SMS code with a new password must set hasPwd to "1" both on the stub and
        // in the stored user.
        screen.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1", backend.user(phone).hasPwd);
        assertEquals("1", TestSupport.inject(UserSessionStore.class).loadUser().getUserAccountBean().getHasPwd());
    }

    @Test
    public void errorCodesAndMobileMask() {
        Context context = RuntimeEnvironment.getApplication();
        // Seeding an access token makes the session count as logged in before the error-code
        // checks.
        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("accessToken", "t").commit();
        // An ordinary code such as 1005 returns false and keeps the session; 0401 returns true and
        // logs the user out.
        assertFalse(DialogUtils.handleErrorCode(context, "1005", "原密码错误"));
        assertTrue(TestSupport.inject(UserSessionStore.class).isLoggedIn());
        assertTrue(DialogUtils.handleErrorCode(context, "0401", "登录已失效"));
        assertFalse(TestSupport.inject(UserSessionStore.class).isLoggedIn());
        // An 11-digit number keeps its first three and last four digits: 13812345678 becomes
        // 138****5678.
        assertEquals("138****5678", DialogUtils.maskMobile("13812345678"));
        // A string too short to mask comes back unchanged.
        assertEquals("1381", DialogUtils.maskMobile("1381"));
    }
}
