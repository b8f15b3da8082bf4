/*
 * Shows one football match, taken from the intent's "match" extra, with a header, a scrolling list
 * and a reference footer. onCreate registers with ZqAnalysisDataService, builds the views, then
 * sends one recommend request and one request per section key. Each section request uses its key
 * as the tag. Results return to errorCode_SUCCESS, where the tag picks between recommend parsing
 * and section rows. The list adapter joins the recommend view, the section adapter and the footer.
 * Scrolling drives a sticky section header and the recommend view's bottom position. Expand and
 * filter clicks from the list or the sticky header update sectionAdapter, then refresh the whole
 * list.
 */
package com.renlavel.intelligence.activity.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.adapter.analysis.AnalysisAdapter;
import com.renlavel.intelligence.adapter.analysis.AnalysisSection;
import com.renlavel.intelligence.adapter.analysis.AnalysisSectionAdapter;
import com.renlavel.intelligence.component.CommonPopWindow;
import com.renlavel.intelligence.component.analysis.AnalysisRecommendLayout;
import com.renlavel.intelligence.component.analysis.AnalysisReferenceFooter;
import com.renlavel.intelligence.component.analysis.AnalysisStickyHeaderHelper;
import com.renlavel.intelligence.controller.service.ZqAnalysisDataService;
import com.renlavel.intelligence.manager.ActivityStackManager;
import com.renlavel.intelligence.model.BaseBean;
import com.renlavel.intelligence.model.MatchLiveData;
import com.renlavel.intelligence.model.ReturnBean;
import com.renlavel.intelligence.model.UserSessionStore;
import com.renlavel.intelligence.model.analysis.AnalysisRecommendBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.config.AppConfig;
import handler.DataCallback;
import handler.QmcErrorHandler;
import listener.ReturnListener;
import prefs.PreferenceHelper;
import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;
import util.ImageHelper;
import util.JsonUtils;

/**
 * 足球比赛分析：比赛信息头部，推荐、分组数据（联赛积分、赔率、让球、必发）和参考页面
 */
public class ZqAnalysisBaseActivity extends RoboActivity implements DataCallback, ReturnListener, View.OnClickListener,
        AnalysisSection.OnSectionStateChangedListener, AnalysisSectionAdapter.OnFilterClickListener {

    /**
     * Must differ from every section key, because errorCode_SUCCESS treats any other tag as a
     * section key and parses it as rows.
     */
    private static final String TAG_RECOMMEND = "recommend";
    /**
     * Parallel to SECTION_TITLES: initList pairs index i of both arrays, so the two must keep the
     * same length and order. Each key is also the request tag for its section.
     */
    private static final String[] SECTION_KEYS = {ZqAnalysisDataService.SECTION_LEAGUE, ZqAnalysisDataService.SECTION_ODDS,
            ZqAnalysisDataService.SECTION_HANDICAP, ZqAnalysisDataService.SECTION_BETFAIR};
    private static final String[] SECTION_TITLES = {"联赛积分", "欧赔", "让球", "必发交易"};

    @InjectView(R.id.analysisTitle)
    private TextView analysisTitle;
    @InjectView(R.id.backFinishBtn)
    private ImageView backFinishBtn;
    @InjectView(R.id.homeTeamIcon)
    private ImageView homeTeamIcon;
    @InjectView(R.id.guestTeamIcon)
    private ImageView guestTeamIcon;
    @InjectView(R.id.homeTeam)
    private TextView homeTeam;
    @InjectView(R.id.guestTeam)
    private TextView guestTeam;
    @InjectView(R.id.homeRanking)
    private TextView homeRanking;
    @InjectView(R.id.guestRanking)
    private TextView guestRanking;
    @InjectView(R.id.vsText)
    private TextView vsText;
    @InjectView(R.id.gameTime)
    private TextView gameTime;
    @InjectView(R.id.gameGroup)
    private TextView gameGroup;
    @InjectView(R.id.topView)
    private View topView;
    @InjectView(R.id.parentLayout)
    private LinearLayout parentLayout;
    @InjectView(R.id.analysisContentLayout)
    private FrameLayout analysisContentLayout;

    @Inject
    private PreferenceHelper sharedPreferences;
    @Inject
    private ImageHelper publicMethod;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;
    @Inject
    private QmcErrorHandler qmcErrorHandler;
    @Inject
    private CommonPopWindow commonPopWindow;

    /**
     * Read in onCreate and dereferenced by the header, the list setup, the requests and the
     * filter, so starting without a "match" extra fails there.
     */
    private MatchLiveData match;
    private RecyclerView recyclerView;
    private AnalysisAdapter analysisAdapter;
    private AnalysisSectionAdapter sectionAdapter;
    private AnalysisRecommendLayout recommendLayout;
    private AnalysisReferenceFooter referenceFooter;
    private AnalysisStickyHeaderHelper stickyHeaderHelper;
    /**
     * Running sum of every scroll dy since the list was created, used as the vertical offset. For
     * example, scrolling down 30 and back 10 leaves 20.
     */
    private int scrollHeight;

    public static Intent createIntent(Context context, MatchLiveData match) {
        // The "match" key must match the one read in onCreate. Because onCreate uses
        // getSerializableExtra, MatchLiveData travels as a Serializable.
        return new Intent(context, ZqAnalysisBaseActivity.class).putExtra("match", match);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zq_analysis_layout);
        // Registered here and removed in onDestroy, which keeps the manager's list in step with
        // this screen's lifetime.
        qmcActivityManager.addActivity(this);
        match = (MatchLiveData) getIntent().getSerializableExtra("match");
        // Callback and attach come before any request, so replies have a receiver.
        zqAnalysisDataService.addCallback(this);
        zqAnalysisDataService.attach(this);
        // The views are built before the requests are sent, because replies write into
        // recommendLayout, sectionAdapter and the ranking views.
        initHeader();
        initList();
        requestRecommend();
        for (String key : SECTION_KEYS) {
            // The key is passed again as the tag, which is how errorCode_SUCCESS knows which
            // section the rows belong to.
            zqAnalysisDataService.requestSectionData(key, match.getLottid(), match.getEvent(), key);
        }
    }

    private void initHeader() {
        analysisTitle.setText("比赛分析");
        backFinishBtn.setOnClickListener(this);
        homeTeam.setText(match.getHomeTeam());
        guestTeam.setText(match.getGuestTeam());
        vsText.setText("VS");
        gameTime.setText(match.getMatchTime());
        gameGroup.setText(match.getLeagueName());
        publicMethod.loadUrl(homeTeamIcon, match.getHomeLogo());
        publicMethod.loadUrl(guestTeamIcon, match.getGuestLogo());
    }

    private void initList() {
        recommendLayout = new AnalysisRecommendLayout(this);
        // RecyclerView layout params are needed because this view becomes the adapter's header
        // item, not a child of a plain layout.
        recommendLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        recommendLayout.setUserInfo(userUtils);
        recommendLayout.setParentLayout(parentLayout, commonPopWindow);
        referenceFooter = AnalysisReferenceFooter.inflater(this);
        // Query values are appended raw. For example, with lottid L and event E the URL is
        // mlDataUrl + "/reference?lottid=L&event=E".
        referenceFooter.setUrl(AppConfig.mlDataUrl + "/reference?lottid=" + match.getLottid() + "&event=" + match.getEvent());
        sectionAdapter = new AnalysisSectionAdapter();
        for (int i = 0; i < SECTION_KEYS.length; i++) {
            // Of the first boolean, only index 0 (the league section) gets true. The last argument
            // carries the section's position.
            sectionAdapter.addSection(new AnalysisSection.SectionItem(SECTION_TITLES[i], SECTION_KEYS[i], i == 0, true, i));
        }
        // The header list is a fixed single element, so the recommend view is the only header.
        analysisAdapter = new AnalysisAdapter(Collections.<View>singletonList(recommendLayout), sectionAdapter, referenceFooter);
        analysisAdapter.setOnSectionStateChangedListener(this);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(analysisAdapter);
        // Index 0 puts the list first among the layout's children, so siblings added to it draw
        // above the list.
        analysisContentLayout.addView(recyclerView, 0);
        stickyHeaderHelper = new AnalysisStickyHeaderHelper(recyclerView, topView);
        // Only items of the section view type are pinned at the top.
        stickyHeaderHelper.setStickyViewType(AnalysisSectionAdapter.TYPE_SECTION);
        // The sticky header sends expand and filter clicks to the same handlers as the list, so
        // both stay in step.
        stickyHeaderHelper.setOnSectionStateChangedListener(this);
        stickyHeaderHelper.setOnFilterClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrollHeight += dy;
                // The sticky check reruns on every scroll step, so it follows the current first
                // visible items.
                stickyHeaderHelper.updateSticky(view);
                // The recommend view moves its bottom part from the accumulated offset, not from
                // this step's dy.
                recommendLayout.changeBottomLocation(scrollHeight);
            }
        });
    }

    /**
     * 未登录时显示登录提示，登录后请求推荐
     */
    private void requestRecommend() {
        // Checked on every call, so the same method serves both first load and the return from
        // login.
        if (!userUtils.isLoggedIn()) {
            recommendLayout.CheckLoginView(true);
        } else {
            recommendLayout.CheckLoginView(false);
            // The recommend request uses only the event id, unlike the section requests, which
            // also pass lottid.
            zqAnalysisDataService.requestMatchDetail(match.getEvent(), TAG_RECOMMEND);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login reloads. A cancelled login leaves the login prompt showing.
        if (requestCode == AnalysisRecommendLayout.LOGIN_INTENT_CODE && resultCode == RESULT_OK) {
            requestRecommend();
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean result, String tag) {
        // Assumes every single-result reply is a ReturnBean whose result holds JSON text.
        String json = ((ReturnBean) result).getResult();
        if (TAG_RECOMMEND.equals(tag)) {
            recommendLayout.setRecommendData(JsonUtils.parseObject(json, AnalysisRecommendBean.class));
            return;
        }
        // Each section's rows are parsed as a list of plain strings and stored under the tag.
        List<String> rows = JsonUtils.parseList(json, String.class);
        sectionAdapter.setRows(tag, rows);
        // League rows also give the header rankings, so the header shows ranks only after the
        // league reply arrives.
        if (ZqAnalysisDataService.SECTION_LEAGUE.equals(tag)) {
            homeRanking.setText(ranking(rows, match.getHomeTeam()));
            guestRanking.setText(ranking(rows, match.getGuestTeam()));
        }
        // A full refresh after each reply, because row counts can change the positions of every
        // item after the section.
        analysisAdapter.notifyDataSetChanged();
    }

    /**
     * 积分榜中包含球队名的行号，即排名
     */
    private static String ranking(List<String> rows, String team) {
        // Null rows skip the loop. The first row containing the team name as a substring wins. For
        // example, rows ["A 30", "B 28"] and team "B" give "[2]".
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (team != null && rows.get(i).contains(team)) {
                return "[" + (i + 1) + "]";
            }
        }
        // An empty string means no row matched, rows was null, or the team name was null.
        return "";
    }

    @Override
    public void onSectionStateChanged(AnalysisSection.SectionItem section, boolean expanded) {
        // The same path serves list and sticky header toggles, and the whole list refreshes
        // because section sizes change.
        sectionAdapter.setExpanded(section, expanded);
        analysisAdapter.notifyDataSetChanged();
    }

    /**
     * 筛选：只看本场两队的数据，再点恢复全部
     */
    @Override
    public void onFilterClick(String action, String sectionKey, int sectionIndex) {
        // Only the two team names matter here: action and sectionIndex are not read, and
        // toggleFilter switches the section's filter on or off.
        sectionAdapter.toggleFilter(sectionKey, Arrays.asList(match.getHomeTeam(), match.getGuestTeam()));
        analysisAdapter.notifyDataSetChanged();
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String tag) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag) {
    }

    /**
     * The context is set on each call, just before the error is handled.
     */
    @Override
    public void errorCallBack(String errorCode, String errorMessage, String requestCode, String tag) {
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, errorMessage, requestCode, tag);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // backFinishBtn is the only view given this listener, so any click here closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is released and detached before this screen leaves the activity manager.
        zqAnalysisDataService.release();
        zqAnalysisDataService.detach();
        qmcActivityManager.removeActivity(this);
    }
}
