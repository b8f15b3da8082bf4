/*
 * Title whose background alpha rises with the page's scroll offset.
 */
package com.renlavel.intelligence.component.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 首页顶部标题：随页面滚动由透明渐变为不透明
 */
public class HomeTopTitle extends TextView {

    public HomeTopTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateScroll(0);
    }

    /**
     * 滚动超过标题高度的3倍时完全不透明
     */
    public void updateScroll(int scrollY) {
        // The max with 1 avoids division by zero before layout. For example, height 48 gives range
        // 144, and scrollY 72 gives 72*255/144 = 127.
        int range = Math.max(getHeight(), 1) * 3;
        int alpha = Math.min(255, scrollY * 255 / range);
        if (getBackground() != null) {
            // mutate keeps the alpha change from reaching other views that share the drawable.
            getBackground().mutate().setAlpha(alpha);
        }
    }
}
