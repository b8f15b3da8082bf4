/*
 * Robolectric tests for the home tab: the start-up requests fill the ads, hot matches and an
 * information title, pulling down repeats all three, starting offline shows a toast and leaves the
 * screen empty, and pressing back twice closes the app. homeFilled waits for all three results so
 * later checks see complete data. The title bar's transparency is tied to the scroll position of
 * the home scroll view.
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
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.renlavel.intelligence.activity.home.TabIndexActivity;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.activity.personal.AboutActivity;
import com.renlavel.intelligence.component.homepage.HomeAdFlipperLayout;
import com.renlavel.intelligence.component.homepage.HomeMidLayout;
import com.renlavel.intelligence.component.homepage.HomeNestedScrollView;
import com.renlavel.intelligence.component.homepage.HomeTopTitle;
import com.renlavel.intelligence.component.refreshlayout.SmoothRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
    }

    private static TabIndexActivity homeFilled() throws Exception {
        // Waits until the match area holds two cards, the ad flipper has two pages and the
        // information title is not empty.
        final TabIndexActivity home = Robolectric.buildActivity(TabIndexActivity.class).setup().get();
        TestSupport.waitFor(() -> ((HomeMidLayout) home.findViewById(R.id.homeMidLayout)).getChildCount() == 2
                && ((HomeAdFlipperLayout) home.findViewById(R.id.homeAdFlipperLayout)).getFlipper().getChildCount() == 2
                && ((TextView) home.findViewById(R.id.infoTitle)).getText().length() > 0);
        return home;
    }

    @Test
    public void homeShowsAdsHotMatchesAndIndexInformation() throws Exception {
        TabIndexActivity home = homeFilled();
        HomeMidLayout matches = home.findViewById(R.id.homeMidLayout);
        assertEquals("曼联", ((TextView) matches.getChildAt(0).findViewById(R.id.homeTeam)).getText().toString());
        // The first card shows a score, while the second shows win, draw and loss odds in the same
        // score view.
        assertEquals("2:1", ((TextView) matches.getChildAt(0).findViewById(R.id.scoreText)).getText().toString());
        assertEquals("胜2.45 平3.30 负2.70", ((TextView) matches.getChildAt(1).findViewById(R.id.scoreText)).getText().toString());
        assertEquals("今日焦点：英超双红会", ((TextView) home.findViewById(R.id.infoTitle)).getText().toString());
        // The loading dialog must be closed once the data has arrived.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());

        HomeAdFlipperLayout ads = home.findViewById(R.id.homeAdFlipperLayout);
        // Clicking an ad opens ActionDetailActivity with the ad's link, expected to be the league
        // list URL with "league" replaced by "activity".
        ads.getFlipper().getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AppConfig.zqLeagueListUrl.replace("league", "activity"), opened.getStringExtra("linkUrl"));

        HomeTopTitle title = home.findViewById(R.id.homeTopTitle);
        // The title bar starts fully transparent and gains alpha once the scroll view moves down.
        assertEquals(0, title.getBackground().getAlpha());
        ((HomeNestedScrollView) home.findViewById(R.id.homeNestedScrollView)).scrollTo(0, 2000);
        assertTrue(title.getBackground().getAlpha() > 0);
    }

    @Test
    public void pullingDownAsksForAllThreeAgain() throws Exception {
        final TabIndexActivity home = homeFilled();
        final HomeMidLayout matches = home.findViewById(R.id.homeMidLayout);
        // Clearing the cards and the title lets the later wait prove that fresh data arrived.
        matches.removeAllViews();
        ((TextView) home.findViewById(R.id.infoTitle)).setText("");
        final SmoothRefreshLayout refresh = home.findViewById(R.id.smoothRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // A synthetic drag from y 100 to y 900 pulls the refresh layout far enough for the release
        // to start refreshing.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue(refresh.isRefreshing());
        // Refreshing must end, with both the cards and the title filled again.
        TestSupport.waitFor(() -> !refresh.isRefreshing() && matches.getChildCount() == 2
                && ((TextView) home.findViewById(R.id.infoTitle)).getText().length() > 0);
    }

    @Test
    public void offlineShowsToastAndSendsNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, start-up must toast the disconnect text and never open a loading
        // dialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        TabIndexActivity home = Robolectric.buildActivity(TabIndexActivity.class).setup().get();
        assertEquals("网络断开链接", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowProgressDialog.getLatestDialog());
        // Sleeping and then idling gives any stray reply time to land; the match area must stay
        // empty.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((HomeMidLayout) home.findViewById(R.id.homeMidLayout)).getChildCount());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() throws Exception {
        // A second activity is kept open to show that exiting finishes other activities, not only
        // home.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TabIndexActivity home = Robolectric.buildActivity(TabIndexActivity.class).setup().get();
        // The first back press only shows the exit tip; a second press right after finishes both
        // activities.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        assertFalse(about.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(about.isFinishing());
    }
}
