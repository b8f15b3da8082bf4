/*
 * Ignores tabId and the stored activity. It restyles every tab through the static
 * MainActivity.tabHost and its current index, so that field must be set first.
 */
package com.renlavel.intelligence.activity.home;

import android.widget.TabHost;

import com.renlavel.intelligence.manager.TabHelper;

/**
 * 切换Tab时重新设置各Tab的选中样式
 */
class TabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        TabHelper.styleTabs(MainActivity.tabHost, MainActivity.tabHost.getCurrentTab());
    }
}
