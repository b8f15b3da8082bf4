/*
 * Robolectric tests for the personal tab and the about, feedback and settings screens it leads to.
 * The backend stub held in a field lets tests change a user's stored nickname or push switch and
 * read back submitted feedback. TestSupport.login signs a phone number in before a screen is built
 * or resumed. Menu rows are found by tag inside menuContainer, and opens turns a row click into a
 * short label for where it navigated.
 */
package com.renlavel.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavel.intelligence.activity.home.TabMineActivity;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.activity.login.UserLoginActivity;
import com.renlavel.intelligence.activity.personal.AboutActivity;
import com.renlavel.intelligence.activity.personal.PersonInfoActivity;
import com.renlavel.intelligence.activity.setting.MessageBackActivity;
import com.renlavel.intelligence.activity.setting.SettingActivity;
import com.renlavel.intelligence.manager.PersonalMenuConfig;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.config.AppConfig;
import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Handle on the stub backend, used to edit users and inspect received feedback.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    /**
     * Opens one of the app's private SharedPreferences files by name.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Clicks the row tagged rowKey and describes the intent it started: the short class name for
     * an explicit intent, or the action and data for an implicit one such as dialing.
     */
    private static String opens(Activity from, String rowKey) {
        ((LinearLayout) from.findViewById(R.id.menuContainer)).findViewWithTag(rowKey).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getShortClassName();
    }

    @Test
    public void mineRowsFollowLoginState() throws Exception {
        ActivityController<TabMineActivity> controller = Robolectric.buildActivity(TabMineActivity.class).setup();
        final TabMineActivity mine = controller.get();
        LinearLayout rows = mine.findViewById(R.id.menuContainer);
        // There is one row per key in PersonalMenuConfig.menuKeys, in that order, and each takes
        // its title from menuTitles.
        assertEquals(PersonalMenuConfig.menuKeys.length, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            String title = ((TextView) rows.getChildAt(i).findViewById(R.id.menuTitle)).getText().toString();
            assertEquals(PersonalMenuConfig.menuTitles.get(PersonalMenuConfig.menuKeys[i]), title);
        }
        // While signed out, both the login row and the settings row lead to the login screen.
        assertEquals(".activity.login.UserLoginActivity", opens(mine, "login"));
        assertEquals(".activity.login.UserLoginActivity", opens(mine, "setting"));
        assertEquals(".activity.setting.MessageBackActivity", opens(mine, "feedback"));
        assertEquals(".activity.personal.AboutActivity", opens(mine, "about"));
        // The hotline row dials instead of opening a screen, so opens reports the action and the
        // tel URI.
        assertEquals(Intent.ACTION_DIAL + " tel:400-800-1234", opens(mine, "hotline"));

        UserBean user = TestSupport.login("13800000010");
        // The nickname changes on the backend after login, so it can only appear if the tab
        // fetches the user again.
        backend.user("13800000010").nickName = "老球迷";
        // Pausing and resuming triggers that fetch; the new name must appear in the login row and
        // be saved in the session store.
        controller.pause().resume();
        final TextView loginTitle = rows.findViewWithTag("login").findViewById(R.id.menuTitle);
        TestSupport.waitFor(() -> "老球迷".equals(loginTitle.getText().toString()));
        assertEquals("老球迷", TestSupport.inject(UserSessionStore.class).loadUser().getUserAccountBean().getNickName());
        // Once signed in, the same rows lead to personal info and settings.
        assertEquals(".activity.personal.PersonInfoActivity", opens(mine, "login"));
        assertEquals(".activity.setting.SettingActivity", opens(mine, "setting"));
    }

    @Test
    public void updateRowFetchesNewerPackageOrSaysUpToDate() throws Exception {
        final TabMineActivity mine = Robolectric.buildActivity(TabMineActivity.class).setup().get();
        final File update = new File(mine.getFilesDir(), "update-1.1.0.apk");
        ((LinearLayout) mine.findViewById(R.id.menuContainer)).findViewWithTag("update").performClick();
        // The first click finds 1.1.0 newer than the running version and downloads it.
        TestSupport.waitFor(update::exists);

        // With the running version equal to the offered one, the check reports it is up to date.
        // The finally block resets the static version so later tests still see 1.0.0.
        AppConfig.appVersion = "1.1.0";
        try {
            ((LinearLayout) mine.findViewById(R.id.menuContainer)).findViewWithTag("update").performClick();
            TestSupport.waitFor(() -> mine.getString(R.string.version_is_latest).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppConfig.appVersion = "1.0.0";
        }
    }

    @Test
    public void aboutShowsVersionAndOpensLinks() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label is built from the app version 1.0.0 with a 版本:v prefix.
        assertEquals("版本:v1.0.0", ((TextView) about.findViewById(R.id.textVersion)).getText().toString());
        about.findViewById(R.id.btnServiceClause).performClick();
        assertEquals(AppConfig.serviceAgreementUrl, shadowOf(about).getNextStartedActivity().getStringExtra("linkUrl"));
        // The link's own text is passed as the URL to the web page screen.
        about.findViewById(R.id.textCompanyNet).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), site.getComponent().getClassName());
        assertEquals(((TextView) about.findViewById(R.id.textCompanyNet)).getText().toString(), site.getStringExtra("linkUrl"));
    }

    @Test
    public void feedbackNeedsTextAndLoginThenReachesBackend() throws Exception {
        final MessageBackActivity screen = Robolectric.buildActivity(MessageBackActivity.class).setup().get();
        // Submitting while signed out starts the login screen for a result and sends nothing.
        screen.findViewById(R.id.loginBtn).performClick();
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        UserBean user = TestSupport.login("13800000011");
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        // After the login result comes back with the message still empty, the screen asks for
        // text.
        assertEquals("请输入您的意见或者建议", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.messageBack)).setText("比分刷新100%+很快");
        screen.findViewById(R.id.loginBtn).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(user.getUserNo() + ":比分刷新100%+很快", backend.feedback().get(backend.feedback().size() - 1));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingLoadsAndSavesPushSwitchThenLogsOut() throws Exception {
        UserBean user = TestSupport.login("13800000012");
        // The backend reports the push switch as off, so the button must first show the closed
        // background.
        backend.user("13800000012").pushMainSwitch = "0";
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        final TextView pushSwitch = setting.findViewById(R.id.quiet_btn);
        TestSupport.waitFor(() -> shadowOf(pushSwitch.getBackground()).getCreatedFromResId() == R.drawable.btn_close_bg);

        // Clicking turns the switch on: the backend stores 1 and the local pushState preferences
        // record mainSwitch as true.
        pushSwitch.performClick();
        TestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", backend.user("13800000012").pushMainSwitch);
        assertTrue(prefs("pushState").getBoolean("mainSwitch", false));

        setting.findViewById(R.id.login_quit).performClick();
        // Logout asks for confirmation in a PopupWindow, and its confirm button signs the user out
        // and closes settings.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popConfirm).performClick();
        TestSupport.waitFor(setting::isFinishing);
        // After logout no user is stored and the static access token is cleared.
        assertNull(TestSupport.inject(UserSessionStore.class).loadUser());
        assertNull(AppConfig.accessToken);
        assertTrue(TestSupport.inject(app.request.UserApi.class).getUserCenter(user.getUserNo()).contains("0401"));
    }

    @Test
    public void refusedSwitchSaveKeepsStoredState() throws Exception {
        TestSupport.login("13800000013");
        // Nothing listens on port 1 of the loopback address, so loading the push setting fails and
        // the button keeps its default open background.
        AppConfig.userPushConfigUrl = "http://127.0.0.1:1/";
        SettingActivity offline = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.finishTasks();
        assertEquals(R.drawable.btn_open_bg, shadowOf(offline.findViewById(R.id.quiet_btn).getBackground()).getCreatedFromResId());
        // Points the app back at the stub backend before a second settings screen is built.
        AppConfig.pointTo(backend.baseUrl());
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Giving the screen a user number the backend does not know makes the save get refused.
        ReflectionHelpers.<UserBean>getField(setting, "userBean").setUserNo("unknown");
        setting.findViewById(R.id.quiet_btn).performClick();
        // A refused save sends the user to login, leaves mainSwitch unwritten and leaves the
        // stored accessToken empty.
        TestSupport.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs("pushState").contains("mainSwitch"));
        assertEquals("", prefs("userInfo").getString("accessToken", ""));
    }
}
