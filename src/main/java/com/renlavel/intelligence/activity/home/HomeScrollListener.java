/*
 * Passes each vertical scroll offset to the activity's homeNestedScrollView. The field is read on
 * every event, and horizontal values are ignored.
 */
package com.renlavel.intelligence.activity.home;

import android.view.View;

/**
 * 首页滚动时更新顶部标题
 */
class HomeScrollListener implements View.OnScrollChangeListener {

    final TabIndexActivity activity;

    HomeScrollListener(TabIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.homeNestedScrollView.updateTopTitle(scrollY);
    }
}
