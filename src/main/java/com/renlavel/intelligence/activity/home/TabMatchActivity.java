/*
 * Match tab: lists hot matches and opens the analysis screen for a tapped row. initViews registers
 * with MatchLiveService and sends one tagged request. The reply comes back through
 * onHotMatchResult, goes through CallbackHandler, and reaches errorCode_SUCCESS, which fills the
 * adapter. onDestroy removes the callback and detaches.
 */
package com.renlavel.intelligence.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.analysis.ZqAnalysisBaseActivity;
import com.renlavel.intelligence.activity.base.QmBaseFragmentActivity;
import com.renlavel.intelligence.adapter.MatchListAdapter;
import com.renlavel.intelligence.controller.service.MatchLiveService;
import com.renlavel.intelligence.manager.TabHelper;
import com.renlavel.intelligence.model.BaseBean;
import com.renlavel.intelligence.model.MatchLiveData;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.List;

import callback.MatchLiveCallback;
import handler.CallbackHandler;
import handler.DataCallback;
import handler.QmcErrorHandler;
import listener.ReturnListener;
import prefs.PreferenceHelper;
import util.JsonUtils;

/**
 * 赛事：赛事列表，可关注/取消关注，点击打开比赛分析
 */
public class TabMatchActivity extends QmBaseFragmentActivity implements DataCallback, ReturnListener,
        MatchLiveCallback, AdapterView.OnItemClickListener {

    @BindView(R.id.matchListView)
    ListView matchListView;
    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;

    @Inject
    private MatchLiveService matchLiveService;
    @Inject
    private PreferenceHelper shellRw;
    @Inject
    private QmcErrorHandler qmcErrorHandler;

    private MatchListAdapter matchAdapter;
    /**
     * Built with this at field setup, so its results come back to this activity's DataCallback
     * methods.
     */
    private CallbackHandler requestHelper = new CallbackHandler(this);
    /**
     * Replies carrying any other tag are dropped in onHotMatchResult.
     */
    private String matchListTag = "matchListReq";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mian_match_layout;
    }

    @Override
    protected void initViews() {
        // Index 1 of the shared tab titles belongs to this tab.
        centerTopTitle.setText(TabHelper.tabTitles[1]);
        matchAdapter = new MatchListAdapter(shellRw);
        matchListView.setAdapter(matchAdapter);
        matchListView.setOnItemClickListener(this);
        // Registration comes before the request, so the reply has a receiver.
        matchLiveService.addCallback(this);
        matchLiveService.attach(this);
        matchLiveService.requestHotMatches(matchListTag);
    }

    @Override
    public void onHotMatchResult(ReturnBean bean, String tag) {
        if (matchListTag.equals(tag)) {
            // "single" routes a success to the single-result errorCode_SUCCESS.
            requestHelper.handleReturnBean(bean, tag, "single");
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean result, String tag) {
        // The reply result is parsed as a list of MatchLiveData, and the adapter replaces its
        // matches with it.
        matchAdapter.setMatches(JsonUtils.parseList(((ReturnBean) result).getResult(), MatchLiveData.class));
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String tag) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag) {
    }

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the adapter directly, so this holds only while the list has no header
        // views.
        startActivity(ZqAnalysisBaseActivity.createIntent(this, matchAdapter.getItem(position)));
    }

    @Override
    protected void onDestroy() {
        // The callback is removed and the service detached after the base class unregisters.
        super.onDestroy();
        matchLiveService.removeCallback(this);
        matchLiveService.detach();
    }
}
