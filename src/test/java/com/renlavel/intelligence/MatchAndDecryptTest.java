/*
 * Robolectric tests for the match and decrypt tabs, the news category list, the web page screen
 * and the follow rules in CareMatchHelper. Follow marks are stored through CareMatchHelper in the
 * injected PreferenceHelper, so a second TabMatchActivity in the same test sees what the first one
 * saved. Screens that load from the stub backend are polled with TestSupport.waitFor. Started
 * intents are read back from the Robolectric shadow of the activity or application that started
 * them.
 */
package com.renlavel.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavel.intelligence.activity.analysis.ZqAnalysisBaseActivity;
import com.renlavel.intelligence.activity.home.TabDecryptActivity;
import com.renlavel.intelligence.activity.home.TabMatchActivity;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.activity.information.InformationActivity;
import com.renlavel.intelligence.adapter.MatchListAdapter;
import com.renlavel.intelligence.manager.CareMatchHelper;
import com.renlavel.intelligence.model.MatchLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class MatchAndDecryptTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
    }

    /**
     * Builds a new match tab and blocks until its asynchronous load has filled the list with the
     * two matches the backend serves.
     */
    private static TabMatchActivity matchTab() throws Exception {
        final TabMatchActivity tab = Robolectric.buildActivity(TabMatchActivity.class).setup().get();
        TestSupport.waitFor(() -> ((ListView) tab.findViewById(R.id.matchListView)).getAdapter().getCount() == 2);
        return tab;
    }

    /**
     * Asks the adapter for a new row view with nothing to recycle, so the mark reflects the
     * adapter's current follow state and not an earlier rendering.
     */
    private static TextView careMark(TabMatchActivity tab, int position) {
        ListView list = tab.findViewById(R.id.matchListView);
        return list.getAdapter().getView(position, null, list).findViewById(R.id.careMark);
    }

    @Test
    public void matchListFollowSurvivesNewActivityAndRowOpensAnalysis() throws Exception {
        TabMatchActivity tab = matchTab();
        TextView mark = careMark(tab, 0);
        assertEquals("关注", mark.getText().toString());
        // Clicking the mark follows the match and changes its label from 关注 to 已关注.
        mark.performClick();
        assertEquals("已关注", careMark(tab, 0).getText().toString());

        // A new activity reads follow state back from storage, so only the first row shows as
        // followed.
        TabMatchActivity again = matchTab();
        assertEquals("已关注", careMark(again, 0).getText().toString());
        assertEquals("关注", careMark(again, 1).getText().toString());
        careMark(again, 0).performClick();
        // A second click unfollows; the first row's match is looked up by id 9001 under the
        // adapter's CARE_KEY.
        assertFalse(CareMatchHelper.isCareMatch(TestSupport.inject(PreferenceHelper.class), "9001", MatchListAdapter.CARE_KEY));

        ListView list = again.findViewById(R.id.matchListView);
        // Clicking the second row opens the analysis screen with that row's MatchLiveData as the
        // match extra.
        list.performItemClick(null, 1, 1);
        Intent analysis = shadowOf(again).getNextStartedActivity();
        assertEquals(ZqAnalysisBaseActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("皇马", ((MatchLiveData) analysis.getSerializableExtra("match")).getHomeTeam());
    }

    @Test
    public void decryptEntriesLeadToNewsOrPages() {
        TabDecryptActivity tab = Robolectric.buildActivity(TabDecryptActivity.class).setup().get();
        RecyclerView list = tab.findViewById(R.id.decryptListView);
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these steps.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("竞彩资讯", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.decryptTitle)).getText().toString());
        // The first entry opens the news list; the second opens the web page screen with the
        // league list URL as linkUrl.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(InformationActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(tab).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.zqLeagueListH5Url, page.getStringExtra("linkUrl"));
    }

    @Test
    public void newsCategoryOpensItsPage() throws Exception {
        final InformationActivity news = Robolectric.buildActivity(InformationActivity.class).setup().get();
        final ListView list = news.findViewById(R.id.categoryListView);
        // The adapter is set only once the categories arrive, so it can still be null while
        // polling.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("足球资讯", list.getAdapter().getItem(0));
        // The second category opens a page whose linkUrl ends with the analysis path.
        list.performItemClick(null, 1, 1);
        assertTrue(shadowOf(news).getNextStartedActivity().getStringExtra("linkUrl").endsWith("/pages/analysis.html"));
    }

    @Test
    public void webPageScreenLoadsItsExtra() {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. The
        // captured intent then builds the screen, whose WebView must have loaded the URL passed
        // in.
        ActionDetailActivity.launchToDetail(RuntimeEnvironment.getApplication(), AppConfig.privacyUrl);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActionDetailActivity page = Robolectric.buildActivity(ActionDetailActivity.class, intent).setup().get();
        assertEquals(AppConfig.privacyUrl, shadowOf((WebView) page.findViewById(R.id.actionWebView)).getLastLoadedUrl());
    }

    @Test
    public void careMatchRules() {
        // Trace: after retaining and then removing 1, the count is 0. Adding 12, 34, 12, 56 counts
        // 4, so duplicates are kept. Removing 12 drops both copies, leaving 34,56. Retaining with
        // an empty string changes nothing. Retaining 5,56 keeps only 56, and retaining 9, which
        // matches none, leaves nothing.
        PreferenceHelper prefs = TestSupport.inject(PreferenceHelper.class);
        CareMatchHelper.retainCareMatch(prefs, "1", "k");
        CareMatchHelper.removeCareMatch(prefs, "1", "k");
        assertEquals(0, CareMatchHelper.countCareMatch(prefs, "k"));
        for (String id : new String[]{"12", "34", "12", "56"}) {
            CareMatchHelper.addCareMatch(prefs, id, "k");
        }
        assertEquals(4, CareMatchHelper.countCareMatch(prefs, "k"));
        CareMatchHelper.removeCareMatch(prefs, "12", "k");
        assertEquals("34,56", CareMatchHelper.getCareMatchInfo(prefs, "k"));
        CareMatchHelper.retainCareMatch(prefs, "", "k");
        assertEquals("34,56", CareMatchHelper.getCareMatchInfo(prefs, "k"));
        CareMatchHelper.retainCareMatch(prefs, "5,56", "k");
        assertEquals("56", CareMatchHelper.getCareMatchInfo(prefs, "k"));
        CareMatchHelper.retainCareMatch(prefs, "9", "k");
        assertEquals(0, CareMatchHelper.countCareMatch(prefs, "k"));
    }
}
