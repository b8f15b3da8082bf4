/*
 * Converts density-independent pixels to pixels and reads the screen width in pixels from the
 * context's display metrics.
 */
package util;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dipToPx(float dip, Context context) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 3 dip at density 1.5
        // is 4.5, plus 0.5 is 5.0, so 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
