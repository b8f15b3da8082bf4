/*
 * Inflates the home page's bottom information block and opens the item's link when the block is
 * tapped.
 */
package com.renlavel.intelligence.component.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.model.IndexInfoBean;

/**
 * 首页底部资讯：标题和内容，点击打开资讯链接
 */
public class HomeBottomLayout extends LinearLayout implements View.OnClickListener {

    private final TextView infoTitle;
    private final TextView infoContent;
    private IndexInfoBean indexInfo;

    public HomeBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to the root makes the inflated views children of this layout, so findViewById
        // can reach them.
        LayoutInflater.from(context).inflate(R.layout.home_bottom_layout, this, true);
        infoTitle = (TextView) findViewById(R.id.infoTitle);
        infoContent = (TextView) findViewById(R.id.infoContent);
        setOnClickListener(this);
    }

    public void setIndexInformation(IndexInfoBean indexInfo) {
        this.indexInfo = indexInfo;
        // A null item clears both texts and also turns taps into no-ops.
        infoTitle.setText(indexInfo == null ? "" : indexInfo.getTitle());
        infoContent.setText(indexInfo == null ? "" : indexInfo.getContent());
    }

    @Override
    public void onClick(View v) {
        if (indexInfo != null) {
            // Taps are ignored until an item has been set.
            ActionDetailActivity.launchToDetail(getContext(), indexInfo.getLinkUrl());
        }
    }
}
