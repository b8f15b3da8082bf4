/*
 * Vertical list that renders one inflated match row per hot match.
 */
package com.renlavel.intelligence.component.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renlavel.intelligence.adapter.MatchItemBinder;
import com.renlavel.intelligence.model.MatchLiveData;

import java.util.List;

/**
 * 首页热门赛事：每场比赛一行
 */
public class HomeMidLayout extends LinearLayout {

    public HomeMidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHotMatchData(List<MatchLiveData> hotMatchList) {
        // Old rows are removed first, so each call replaces the list; a null list leaves it empty.
        removeAllViews();
        if (hotMatchList == null) {
            return;
        }
        for (MatchLiveData match : hotMatchList) {
            // Passing this layout as the parent gives the inflated row its layout params, and the
            // row is then added here.
            View row = MatchItemBinder.inflate(getContext(), this);
            MatchItemBinder.bind(row, match);
            addView(row);
        }
    }
}
