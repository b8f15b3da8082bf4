/*
 * Static helpers for screens: show and dismiss a progress dialog, hide the soft keyboard, MD5 text
 * for passwords, mask mobile numbers, read the product name, and handle the shared login-expired
 * code. QmcErrorHandler calls handleErrorCode before falling back to its own toast.
 */
package util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renlavel.intelligence.activity.login.UserLoginActivity;
import com.renlavel.intelligence.component.ToastUtils;

import java.security.MessageDigest;

import app.config.AppConfig;

/**
 * 对话框、键盘和公共错误码处理
 */
public class DialogUtils {

    /**
     * 登录已失效
     */
    public static final String TOKEN_INVALID = "0401";

    /**
     * Shows the dialog at once and returns it, so the caller keeps it for dismissProgressDialog.
     */
    public static ProgressDialog showProgressDialog(Context context, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void dismissProgressDialog(ProgressDialog dialog) {
        // Null-safe and a no-op when not showing, so it can be called on every error path.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // With no flags the keyboard is hidden even if it was shown explicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 密码加密：MD5，32位小写十六进制
     */
    public static String encrypt(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            // MD5 over the UTF-8 bytes yields 16 bytes; each is printed as two hex digits, e.g.
            // byte -1 becomes "ff" and byte 10 becomes "0a", giving 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            // Checked digest or charset exceptions, and the NullPointerException from a null text,
            // all leave as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static String getProductName() {
        return AppConfig.productName;
    }

    /**
     * 手机号中间四位打码，如13812345678显示为138****5678
     */
    public static String maskMobile(String mobile) {
        // Null, empty or shorter than 11 characters comes back unchanged; longer input keeps
        // everything from index 7, e.g. "138123456789" becomes "138****56789".
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 处理公共错误码，已处理返回true。登录失效时清除登录信息并打开登录页
     */
    public static boolean handleErrorCode(Context context, String errorCode, String message) {
        if (TOKEN_INVALID.equals(errorCode)) {
            // Blanks the saved token in the "userInfo" preferences and clears the in-memory copy
            // before opening login, so nothing reuses the expired token.
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("accessToken", "").commit();
            AppConfig.accessToken = null;
            ToastUtils.showToast(context, message);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application.
            context.startActivity(new Intent(context, UserLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        return false;
    }
}
