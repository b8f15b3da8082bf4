/*
 * Each getter and setter looks up the named file afresh through the injected Context, while the
 * overload taking a Context lets callers use another one. Values are strings or booleans, each
 * with a caller-supplied default on read.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

/**
 * 读写SharedPreferences：每个值由文件名和键确定
 */
public class PreferenceHelper {

    @Inject
    private Context context;

    public SharedPreferences getPreferences(String fileName) {
        return getPreferences(context, fileName);
    }

    public SharedPreferences getPreferences(Context context, String fileName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String fileName, String key, String defValue) {
        return getPreferences(fileName).getString(key, defValue);
    }

    public void putString(String fileName, String key, String value) {
        // commit writes synchronously and its boolean result is dropped; the "userInfo" file
        // written here is also edited directly by DialogUtils.handleErrorCode.
        getPreferences(fileName).edit().putString(key, value).commit();
    }

    public boolean getBoolean(String fileName, String key, boolean defValue) {
        return getPreferences(fileName).getBoolean(key, defValue);
    }

    public void putBoolean(String fileName, String key, boolean value) {
        getPreferences(fileName).edit().putBoolean(key, value).commit();
    }
}
