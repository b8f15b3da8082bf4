/*
 * Static helpers that show toasts: a short one for plain messages and a long one for errors.
 */
package com.renlavel.intelligence.component;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        // Resolves the string resource and reuses the String overload.
        showToast(context, context.getString(resId));
    }

    /**
     * An answer without a message shows no toast.
     */
    public static void showErrorToast(Context context, String message) {
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
