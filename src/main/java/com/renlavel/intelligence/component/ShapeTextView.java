/*
 * Text view whose background is a rounded rectangle, rebuilt on construction and on every enabled
 * change so that its colour follows the enabled state.
 */
package com.renlavel.intelligence.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renlavel.intelligence.R;

/**
 * 圆角按钮：可用时红底，不可用时灰底
 */
public class ShapeTextView extends TextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyShape();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyShape();
    }

    private void applyShape() {
        GradientDrawable shape = new GradientDrawable();
        // The radius is 8dp converted to pixels; for example, density 3 gives 24px.
        shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        shape.setColor(getResources().getColor(isEnabled() ? R.color.app_common_red : R.color.app_common_gray));
        setBackground(shape);
    }
}
