/*
 * Refresh header that shows a centred status text for each SmoothRefreshLayout state.
 */
package com.renlavel.intelligence.component.refreshlayout.extra.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.renlavel.intelligence.component.refreshlayout.SmoothRefreshLayout;

/**
 * 下拉刷新头：按刷新状态显示提示文字
 */
public class QmcRefreshHeader extends TextView implements SmoothRefreshLayout.RefreshHeader {

    public QmcRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmoothRefreshLayout.STATE_PULL:
                setText("下拉刷新");
                break;
            case SmoothRefreshLayout.STATE_RELEASE:
                setText("释放立即刷新");
                break;
            case SmoothRefreshLayout.STATE_REFRESHING:
                setText("正在刷新...");
                break;
            // Covers STATE_COMPLETE and any state value not listed above.
            default:
                setText("刷新完成");
                break;
        }
    }
}
