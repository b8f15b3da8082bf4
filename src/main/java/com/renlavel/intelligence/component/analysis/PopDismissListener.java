/*
 * Dismiss listener that restores the window alpha to 1 after the popup closes.
 */
package com.renlavel.intelligence.component.analysis;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 推荐变化说明弹窗关闭后恢复页面亮度
 */
class PopDismissListener implements PopupWindow.OnDismissListener {

    final AnalysisRecommendLayout layout;

    PopDismissListener(AnalysisRecommendLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        // The layout's context must be an Activity, or the cast throws.
        WindowManager.LayoutParams params = ((Activity) layout.getContext()).getWindow().getAttributes();
        params.alpha = 1f;
        ((Activity) layout.getContext()).getWindow().setAttributes(params);
    }
}
