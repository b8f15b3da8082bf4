/*
 * Robolectric tests for the match analysis screen: the header and recommendation card, login
 * gating of the recommendation, the recommendation layout's data branches, the sticky section
 * header during scrolling with collapsing and filtering, and the reference footer's JavaScript
 * bridge. Match data comes from the stub's live list through UserApi.buildLiveUrl and is parsed
 * with JsonUtils. Lists and headers are measured and laid out by hand so that RecyclerView
 * positions, child views and scrolling exist in the headless runtime.
 */
package com.renlavel.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavel.intelligence.activity.analysis.ZqAnalysisBaseActivity;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.activity.login.UserLoginActivity;
import com.renlavel.intelligence.component.analysis.AnalysisRecommendLayout;
import com.renlavel.intelligence.component.analysis.AnalysisReferenceFooter;
import com.renlavel.intelligence.model.MatchLiveData;
import com.renlavel.intelligence.model.analysis.AnalysisRecommendBean;
import com.renlavel.intelligence.model.analysis.MatchRecommend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import util.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
    }

    /**
     * Builds the analysis screen for one match: the stub's live response is unwrapped from its
     * "result" field, parsed into MatchLiveData, and row picks the match. It waits until the
     * adapter holds 18 items, then measures and lays the list out at 1080 by 1600 so rows exist
     * for findViewByPosition.
     */
    private static ZqAnalysisBaseActivity analysisOf(int row) throws Exception {
        String matches = TestSupport.inject(app.request.UserApi.class).buildLiveUrl();
        List<MatchLiveData> list = JsonUtils.parseList(JsonUtils.getString("result", matches), MatchLiveData.class);
        Intent intent = ZqAnalysisBaseActivity.createIntent(RuntimeEnvironment.getApplication(), list.get(row));
        final ZqAnalysisBaseActivity screen = Robolectric.buildActivity(ZqAnalysisBaseActivity.class, intent).setup().get();
        final RecyclerView recycler = recycler(screen);
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 18);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1600);
        return screen;
    }

    private static RecyclerView recycler(ZqAnalysisBaseActivity screen) {
        // The list is expected to be the first child of analysisContentLayout; every helper below
        // depends on that.
        return (RecyclerView) ((android.view.ViewGroup) screen.findViewById(R.id.analysisContentLayout)).getChildAt(0);
    }

    private static AnalysisRecommendLayout recommend(ZqAnalysisBaseActivity screen) {
        // The recommendation card is adapter position 0; this gives null unless that row is
        // currently laid out.
        return (AnalysisRecommendLayout) recycler(screen).getLayoutManager().findViewByPosition(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void matchOpensWithRecommendationSectionsAndReference() throws Exception {
        // Logged in first so the card shows recommendation content rather than the login prompt.
        TestSupport.login("13800000030");
        final ZqAnalysisBaseActivity screen = analysisOf(0);
        assertEquals("曼联", text(screen.getWindow().getDecorView(), R.id.homeTeam));
        // Team rankings are shown wrapped in square brackets.
        assertEquals("[3]", text(screen.getWindow().getDecorView(), R.id.homeRanking));
        assertEquals("[5]", text(screen.getWindow().getDecorView(), R.id.guestRanking));
        final AnalysisRecommendLayout recommend = recommend(screen);
        TestSupport.waitFor(() -> recommend.findViewById(R.id.recommendContentView).getVisibility() == View.VISIBLE);
        assertEquals("推荐指数: 4.5", text(recommend, R.id.recommendPoint));
        // The card must span the full 1080-pixel list width.
        assertEquals(1080, recommend.getWidth());
        assertEquals("胜(2.10)", text(recommend, R.id.winOdds));
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.dxqShotBtn).getVisibility());
        RecyclerView recycler = recycler(screen);
        assertEquals(18, recycler.getAdapter().getItemCount());
        // Shrinking the list to 200 pixels makes it scrollable; scrolling 300 down and back must
        // leave the card's bottomLayout at the same Y.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 200);
        View bottom = recommend.findViewById(R.id.bottomLayout);
        float bottomY = bottom.getY();
        recycler.scrollBy(0, 300);
        recycler.scrollBy(0, -300);
        assertEquals(bottomY, bottom.getY(), 0);

        // The footer is read from the activity's private field; its WebView should have loaded the
        // reference page with the match event and the shared query parameters.
        AnalysisReferenceFooter footer = (AnalysisReferenceFooter) ReflectionHelpers.getField(screen, "referenceFooter");
        String url = shadowOf((WebView) footer.findViewById(R.id.referenceWebView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/mldata/reference?lottid=zq&event=20261216001&version=1.0.0&channel=&productName=intelligence"));

        // The help icon opens a page whose linkUrl ends in performance.html.
        recommend.findViewById(R.id.recommendHelp).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("linkUrl").endsWith("performance.html"));
    }

    @Test
    public void loggedOutPromptThenLoginShowsRecommendation() throws Exception {
        // Without a session the card shows the login view and hides its content.
        ZqAnalysisBaseActivity screen = analysisOf(0);
        final AnalysisRecommendLayout recommend = recommend(screen);
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.loginView).getVisibility());
        assertEquals(View.GONE, recommend.findViewById(R.id.recommendContentView).getVisibility());
        recommend.findViewById(R.id.loginView).performClick();
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        // The session is created before RESULT_OK is delivered to the login request; the card must
        // then switch to its content and hide the login view.
        TestSupport.login("13800000031");
        shadowOf(screen).receiveResult(login, android.app.Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> recommend.findViewById(R.id.recommendContentView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recommend.findViewById(R.id.loginView).getVisibility());
    }

    @Test
    public void recommendDataBranches() {
        // The layout is built on an activity that is not set up and has an empty MatchLiveData, so
        // only setRecommendData drives it.
        AnalysisRecommendLayout layout = new AnalysisRecommendLayout(Robolectric.buildActivity(ZqAnalysisBaseActivity.class,
                ZqAnalysisBaseActivity.createIntent(RuntimeEnvironment.getApplication(), new MatchLiveData())).get());
        AnalysisRecommendBean bean = new AnalysisRecommendBean();
        // A recommendFlag of "0" shows the no-data view and hides the content.
        bean.setRecommendFlag("0");
        layout.setRecommendData(bean);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.noDaTaView).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.recommendContentView).getVisibility());

        bean.setRecommendFlag("1");
        // The arrays are parallel: isShotDxq "1" gives the shot background, "0" the unshot one and
        // "2" the plain one, compared by the drawable's resource id.
        int[] expected = {R.drawable.analysis_reccommend_shot_bg, R.drawable.analysis_recommend_unshot_bg, R.drawable.analysis_recommend_bg};
        String[] flags = {"1", "0", "2"};
        for (int i = 0; i < flags.length; i++) {
            MatchRecommend dxq = new MatchRecommend();
            dxq.setRecommendResult("大2.5");
            dxq.setIsShotDxq(flags[i]);
            bean.setDxqRecommend(dxq);
            layout.setRecommendData(bean);
            assertEquals(View.VISIBLE, layout.findViewById(R.id.recommendContentView).getVisibility());
            assertEquals(flags[i], expected[i], shadowOf(layout.findViewById(R.id.dxqResult).getBackground()).getCreatedFromResId());
        }
        // After the last update, with flag "2", the dxq shot button is hidden.
        assertEquals(View.GONE, layout.findViewById(R.id.dxqShotBtn).getVisibility());
        // An empty result text shows the no-recommendation text and removes the background
        // entirely.
        bean.getDxqRecommend().setRecommendResult("");
        layout.setRecommendData(bean);
        assertEquals("暂无推荐", text(layout, R.id.dxqResult));
        assertNull(layout.findViewById(R.id.dxqResult).getBackground());
    }

    @Test
    public void stickyHeaderFollowsScrollCollapsesAndFilters() throws Exception {
        ZqAnalysisBaseActivity screen = analysisOf(0);
        RecyclerView recycler = recycler(screen);
        View sticky = screen.findViewById(R.id.topView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 200);
        // Scrolls in 10-pixel steps until the first visible row is adapter position 8 or later;
        // there the pinned header must be visible and show the 欧赔 group.
        while (recycler.getChildAdapterPosition(recycler.getChildAt(0)) < 8) {
            recycler.scrollBy(0, 10);
        }
        assertEquals(View.VISIBLE, sticky.getVisibility());
        assertEquals("欧赔", text(sticky, R.id.groupTitle));

        // Clicking the pinned header collapses that group, taking the count from 18 to 16; the
        // list and the header are then laid out again so positions and heights are current.
        sticky.findViewById(R.id.rl_content).performClick();
        assertEquals(16, recycler.getAdapter().getItemCount());
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 200);
        sticky.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sticky.layout(0, 0, 1080, sticky.getMeasuredHeight());
        // Scrolls back up in 10-pixel steps until position 2 is first: whenever the next row's top
        // lies below the header, the header must sit at Y 0, and whenever it shows the collapsed
        // group it must carry the down arrow; collapsedPinned proves that state was seen at least
        // once.
        boolean collapsedPinned = false;
        while (recycler.getChildAdapterPosition(recycler.getChildAt(0)) > 2) {
            recycler.scrollBy(0, -10);
            View next = recycler.getLayoutManager().findViewByPosition(recycler.getChildAdapterPosition(recycler.getChildAt(0)) + 1);
            if (next != null && next.getTop() > sticky.getHeight()) {
                assertEquals(0, sticky.getY(), 0);
            }
            if ("欧赔".equals(text(sticky, R.id.groupTitle))) {
                collapsedPinned = true;
                assertEquals(R.drawable.buy_jczq_title_down, shadowOf(((ImageView) sticky.findViewById(R.id.arrowTip)).getDrawable()).getCreatedFromResId());
            }
        }
        assertTrue(collapsedPinned);
        // Near the top the header shows the league-standings group, which offers a filter button.
        assertEquals("联赛积分", text(sticky, R.id.groupTitle));
        assertEquals(View.VISIBLE, sticky.findViewById(R.id.screenBtn).getVisibility());
        // Pending main-looper tasks run before the click; filtering then cuts the list to 13
        // items.
        shadowOf(Looper.getMainLooper()).idle();
        sticky.findViewById(R.id.screenBtn).performClick();
        assertEquals(13, recycler.getAdapter().getItemCount());
    }

    @Test
    public void bridgeOpensLinksOnlyWhileOnTheLinkHost() throws Exception {
        AnalysisReferenceFooter footer = AnalysisReferenceFooter.inflater(Robolectric.buildActivity(ZqAnalysisBaseActivity.class,
                ZqAnalysisBaseActivity.createIntent(RuntimeEnvironment.getApplication(), new MatchLiveData())).get());
        // setUrl keeps the given query and appends productName, as the loaded URL shows.
        footer.setUrl("http://127.0.0.1:1/page?version=9&channel=3");
        WebView web = footer.findViewById(R.id.referenceWebView);
        assertEquals("http://127.0.0.1:1/page?version=9&channel=3&productName=intelligence", shadowOf(web).getLastLoadedUrl());
        // The bridge registered as webCallBack is taken from the shadow WebView, and its setData
        // is called reflectively, the way page script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("webCallBack");
        Method setData = bridge.getClass().getMethod("setData", String.class);
        setData.setAccessible(true);

        // A link on another host must open nothing; each call is followed by 600 ms of looper time
        // so that any posted start would have run.
        setData.invoke(bridge, "{\"url\":\"http://other.example/detail\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A link on the same host as the loaded page opens ActionDetailActivity with that link.
        setData.invoke(bridge, "{\"url\":\"http://127.0.0.1:1/detail\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/detail", opened.getStringExtra("linkUrl"));

        // After the WebView moves to another host, even a link on the first host is ignored, so
        // the host check follows the page currently loaded.
        web.loadUrl("http://other.example/page");
        setData.invoke(bridge, "{\"url\":\"http://127.0.0.1:1/detail\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
