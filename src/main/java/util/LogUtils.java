/*
 * Debug-level logging helper; String.valueOf turns a null message into the text "null".
 */
package util;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
