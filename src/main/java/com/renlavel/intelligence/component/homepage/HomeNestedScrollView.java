/*
 * Scroll view that forwards a scroll offset to a linked HomeTopTitle when updateTopTitle is
 * called.
 */
package com.renlavel.intelligence.component.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页滚动容器，滚动位置同步给顶部标题
 */
public class HomeNestedScrollView extends ScrollView {

    private HomeTopTitle homeTopTitle;

    public HomeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHomeTopTitle(HomeTopTitle homeTopTitle) {
        this.homeTopTitle = homeTopTitle;
    }

    /**
     * Callers must push the offset through this method; nothing happens until a title is linked.
     */
    public void updateTopTitle(int scrollY) {
        if (homeTopTitle != null) {
            homeTopTitle.updateScroll(scrollY);
        }
    }
}
