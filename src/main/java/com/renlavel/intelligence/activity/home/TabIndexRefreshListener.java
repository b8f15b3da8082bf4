/*
 * On each pull to refresh, it sends the advert, hot match and index info requests in that order.
 * It does not end the refresh state itself.
 */
package com.renlavel.intelligence.activity.home;

import com.renlavel.intelligence.component.refreshlayout.SmoothRefreshLayout;

/**
 * 下拉刷新：重新请求广告、热门赛事和首页资讯
 */
class TabIndexRefreshListener implements SmoothRefreshLayout.OnRefreshListener {

    final TabIndexActivity activity;

    TabIndexRefreshListener(TabIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshing() {
        activity.requestFlipperImgs();
        activity.requestHotMatches();
        activity.requestIndexInfo();
    }
}
