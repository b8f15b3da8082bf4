/*
 * Home tab screen. onCreate registers this activity as callback on, and attaches it to, three
 * injected services, then requests carousel ads, hot matches and index information when the
 * network is up. Each service reply arrives in its own listener method. That method keeps it only
 * if the tag matches this screen's request tag and passes it to the callback handler.
 * errorCode_SUCCESS routes a result by the same tags: it parses the JSON and fills the ad flipper,
 * middle or bottom section. It then dismisses the progress dialog and ends any refresh.
 * Pull-to-refresh goes through TabIndexRefreshListener. onDestroy undoes the registrations.
 */
package com.renlavel.intelligence.activity.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import util.DisplayUtils;
import util.DialogUtils;
import util.JsonUtils;
import util.LogUtils;
import util.NetworkUtils;

import handler.CallbackHandler;
import handler.DataCallback;
import handler.QmcErrorHandler;
import listener.ReturnListener;
import callback.AdvertListener;
import callback.InformationListener;
import callback.MatchLiveCallback;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseFragmentActivity;
import com.renlavel.intelligence.component.ToastUtils;
import com.renlavel.intelligence.component.homepage.HomeAdFlipperLayout;
import com.renlavel.intelligence.component.homepage.HomeBottomLayout;
import com.renlavel.intelligence.component.homepage.HomeMidLayout;
import com.renlavel.intelligence.component.homepage.HomeNestedScrollView;
import com.renlavel.intelligence.component.homepage.HomeTopTitle;
import com.renlavel.intelligence.component.refreshlayout.SmoothRefreshLayout;
import com.renlavel.intelligence.component.refreshlayout.extra.header.QmcRefreshHeader;
import com.renlavel.intelligence.controller.service.AdMarketingService;
import com.renlavel.intelligence.controller.service.InformationService;
import com.renlavel.intelligence.controller.service.MatchLiveService;
import com.renlavel.intelligence.model.BaseBean;
import com.renlavel.intelligence.model.FlipperImgBean;
import com.renlavel.intelligence.model.IndexInfoBean;
import com.renlavel.intelligence.model.MatchLiveData;
import com.renlavel.intelligence.model.ReturnBean;

import java.util.List;

/**
 * 首页
 */
public class TabIndexActivity extends QmBaseFragmentActivity implements DataCallback, ReturnListener,
        AdvertListener, InformationListener, MatchLiveCallback {

    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.homeTopTitle)
    HomeTopTitle homeTopTitle;
    @BindView(R.id.homeNestedScrollView)
    HomeNestedScrollView homeNestedScrollView;
    @BindView(R.id.homeAdFlipperLayout)
    HomeAdFlipperLayout homeAdFlipperLayout;
    @BindView(R.id.homeMidLayout)
    HomeMidLayout homeMidLayout;
    @BindView(R.id.homeBottomLayout)
    HomeBottomLayout homeBottomLayout;

    @Inject
    private MatchLiveService matchLiveService;
    @Inject
    private AdMarketingService adMarketingService;
    @Inject
    private InformationService informationService;
    @Inject
    private QmcErrorHandler qmcErrorHandler;

    private ProgressDialog progressDialog;
    private long lastBackPressTime;

    private CallbackHandler requestHelper = new CallbackHandler(this);

    /**
     * Each request and each result check use the same field, so a tag value can change here
     * without breaking routing. The three tags must stay distinct, or results would reach the
     * wrong section.
     */
    private String flipperImgRequestTag = "flipperImgReq";
    private String hotMatchRequestTag = "hotMatchReq";
    private String indexInfoRequestTag = "indexInfoReq";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initServices();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mian_index_layout;
    }

    @Override
    protected void initViews() {
        initScrollView();
        initRefreshLayout();
    }


    /**
     * Runs from onCreate after the base class. Without a network only a toast is shown and nothing
     * is requested, which leaves the sections empty until a later refresh.
     */
    private void initServices() {
        adMarketingService.addCallback(this);
        adMarketingService.attach(this);
        matchLiveService.addCallback(this);
        matchLiveService.attach(this);
        informationService.addCallback(this);
        informationService.attach(this);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "网络断开链接");
        } else {
            requestFlipperImgs();
            requestHotMatches();
            requestIndexInfo();
        }
    }

    final void requestFlipperImgs() {
        adMarketingService.requestAdvert(flipperImgRequestTag, "resourceAdvert");
    }

    final void requestHotMatches() {
        // A new dialog is shown and stored on every call; whichever result or error comes next
        // uses this stored one.
        progressDialog = DialogUtils.showProgressDialog(this, true);
        matchLiveService.requestHotMatches(hotMatchRequestTag);
    }

    final void requestIndexInfo() {
        informationService.requestIndexInfo(indexInfoRequestTag);
    }

    private void initScrollView() {
        homeNestedScrollView.setHomeTopTitle(homeTopTitle);
        homeNestedScrollView.setOnScrollChangeListener(new HomeScrollListener(this));
    }

    private void initRefreshLayout() {
        // 允许顶部刷新
        smoothRefreshLayout.setDisableRefresh(false);
        // 禁用底部刷新
        smoothRefreshLayout.setDisableLoadMore(true);

        // Pull-down refresh is on and load-more is off. The header stays visible after a refresh
        // so the result state can be shown, and it gets 4 dp padding above and below.
        smoothRefreshLayout.setEnableOverScroll(false);
        // 用于指示刷新结果的状态，保存头部显示
        smoothRefreshLayout.setEnableKeepRefreshView(true);

        QmcRefreshHeader refreshHeader = new QmcRefreshHeader(this);
        refreshHeader.setPadding(0, DisplayUtils.dipToPx(4.0F, this), 0, DisplayUtils.dipToPx(4.0F, this));
        smoothRefreshLayout.setHeaderView(refreshHeader);

        smoothRefreshLayout.setDisableWhenAnotherDirectionMove(true);

        smoothRefreshLayout.setOnRefreshListener(new TabIndexRefreshListener(this));
    }

    @Override
    public void onAdvertResult(ReturnBean bean, String tag) {
        // Replies carrying other tags are dropped here, so only this screen's ad request is
        // processed.
        if (flipperImgRequestTag.equals(tag)) {
            requestHelper.handleReturnBean(bean, tag, "single");
        }
    }

    @Override
    public void errorCallBack(String errorCode, String errorMessage, String requestCode, String tag) {
        LogUtils.log("Error =", requestCode);
        // The injected error handler is given the current dialog and this context before each
        // error, then the refresh indicator is stopped so a failed pull does not keep spinning.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, errorMessage, requestCode, tag);
        smoothRefreshLayout.refreshComplete();
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String tag) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean result, String tag) {
        // Each branch casts the result to ReturnBean before parsing; a tag matching none of the
        // three fills nothing.
        if (flipperImgRequestTag.equals(tag)) {
            handleFlipperImgs((ReturnBean) result);
        } else if (hotMatchRequestTag.equals(tag)) {
            handleHotMatches((ReturnBean) result);
        } else if (indexInfoRequestTag.equals(tag)) {
            handleIndexInfo((ReturnBean) result);
        }
        // Runs after any success, matched or not, so the first result to arrive closes the dialog
        // and ends the refresh even if the other requests are still pending.
        DialogUtils.dismissProgressDialog(progressDialog);
        smoothRefreshLayout.refreshComplete();
    }

    private void handleIndexInfo(ReturnBean returnBean) {
        IndexInfoBean indexInfoBean = JsonUtils.parseObject(returnBean.getResult(), IndexInfoBean.class);
        homeBottomLayout.setIndexInformation(indexInfoBean);
    }

    private void handleHotMatches(ReturnBean returnBean) {
        List<MatchLiveData> hotMatchList = JsonUtils.parseList(returnBean.getResult(), MatchLiveData.class);
        homeMidLayout.setHotMatchData(hotMatchList);
    }

    private void handleFlipperImgs(ReturnBean returnBean) {
        List<FlipperImgBean> flipperImgList = JsonUtils.parseList(returnBean.getResult(), FlipperImgBean.class);
        homeAdFlipperLayout.setDataList(flipperImgList);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        try {
            // Same double-press rule as the decrypt tab: a second press within 3000 ms exits the
            // app, otherwise the tip is shown and the time recorded.
            if (lastBackPressTime + 3000L > System.currentTimeMillis()) {
                qmActivityManager.exitApp(getApplicationContext());
                super.onBackPressed();
            } else {
                ToastUtils.showToast(this, R.string.exit_app_tip);
                lastBackPressTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHotMatchResult(ReturnBean bean, String tag) {
        if (hotMatchRequestTag.equals(tag)) {
            requestHelper.handleReturnBean(bean, tag, "single");
        }
    }

    @Override
    public void onIndexInfoResult(ReturnBean bean, String tag) {
        if (indexInfoRequestTag.equals(tag)) {
            requestHelper.handleReturnBean(bean, tag, "single");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors initServices for each of the three services, removing the callback and
        // detaching.
        matchLiveService.removeCallback(this);
        matchLiveService.detach();

        adMarketingService.removeCallback(this);
        adMarketingService.detach();

        informationService.removeCallback(this);
        informationService.detach();
    }
}
