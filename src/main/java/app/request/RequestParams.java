/*
 * Builds the common parameters sent with app requests: device identifiers, tokens, channel,
 * versions, product name, package name and user number. toJsonParams and toQueryString use the
 * injected PreferenceHelper and Context, so they need injection to have run first.
 * toJsonParamsFromPrefs is static and reads the "userInfo" and "phoneInfo" preference files
 * itself. A non-null AppConfig static value wins over the stored preference. Every method fills
 * AppConfig.userNo when it is empty, so they share that cached value.
 */
package app.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceHelper;
import app.config.AppConfig;
import util.DialogUtils;

/**
 * create http request params.
 * 
 */
public class RequestParams {

    /**
     * userno key
     */
    public static String userNoKey = "userNo";

    /**
     * accesstoken key
     */
    public static String accessTokenKey = "accessToken";

    /**
     * imei key
     */
    public static String imeiKey = "imei";

    /**
     * mac key
     */
    public static String macKey = "mac";

    /**
     * bssid key
     */
    public static String bssidKey = "bssid";

    /**
     * version key
     */
    public static String versionKey = "version";

    /**
     * channel key
     */
    public static String channelKey = "channel";

    /**
     * machine id key
     */
    public static String machineIdKey = "machineId";

    /**
     * platform key
     */
    public static String platformKey = "platform";

    /**
     * product name key
     */
    public static String productNameKey = "productName";

    /**
     * 客户端id
     */
    public static final String clientId = "cid";
    
    /**
     * 包名
     */
    public static String pkgNameKey = "pkgName";
    /**
     * OS version KEY
     */
    public static String osVersionKey = "osVersion";

    /**
     * token
     */
    public static String tokenKey = "token";

    /**
     * typeKey and typeParamKey are both "type", keyName and keyValueName are both "key", and
     * autoLoginTokenKey and autoLoginTokenParam are the same string, so putting two of them into
     * one JSONObject keeps only the later value.
     */
    public static String typeKey = "type";
    
    public static String mobileIdKey = "mobileId";

    /**
     * key
     */
    public static String keyName = "key";

    /**
     * isAutoLogin
     */
    public static String isAutoLoginKey = "isAutoLogin";
    /**
     * 手机验证码
     */
    public static String codeKey = "code";

    public static String encPasswordKey = "encPassword";

    public static String keyValueName = "key";

    public static String userNameKey = "userName";

    public static String UserIdKey = "userId";
    
    public static String nickNameKey = "nickName";

    public static String userInfoKey = "userInfo";

    public static String autoLoginTokenKey = "autoLoginToken";

    public static String oldEncPasswordKey = "oldEncPassword";
    
    /**
     * 数据分析的tag
     */
    public static final String dataAnalysisTag = "dataAnalysisJcz";
    
    /**
     * 区分分析帖PV/UV
     */
    public static String typeParamKey = "type";
    public static String contentKey = "content";
    
    public static String autoLoginTokenParam = "autoLoginToken";

    /**
     * shellRW.
     */
    @Inject
    private PreferenceHelper shellRW;

    /**
     * Used for the package name and for the channel meta-data lookup; both instance methods
     * dereference it.
     */
    @Inject
    private Context context;

    /**
     * Empty until the first toJsonParams call stores the package name, then reused.
     */
    private String packageName = "";

    /**
     * get basement params.
     * @return
     */
    public JSONObject toJsonParams() {

        // With org.json, putting a null value removes the key, so any AppConfig field that is null
        // below is left out of the result instead of being sent as null.
        JSONObject jsonParams = new JSONObject();

        // A JSONException skips every key after the failing one, and the partly filled object is
        // still returned.
        try {
            
            // 设备id单独赋值
            if (AppConfig.imei == null) {
                // Only null triggers the preference fallback; an empty AppConfig.imei is sent as
                // it is. The fallback defaults to "".
                jsonParams.put(imeiKey, shellRW.getString("phoneInfo", "imei", ""));
            } else {
                jsonParams.put(imeiKey, AppConfig.imei);
            }

            if (AppConfig.mac == null) {
                jsonParams.put(macKey, shellRW.getString("phoneInfo", "mac", ""));
            } else {
                jsonParams.put(macKey, AppConfig.mac);
            }

            if (AppConfig.accessToken != null) {
                jsonParams.put(accessTokenKey, AppConfig.accessToken);
            } else {
                jsonParams.put(accessTokenKey, shellRW.getString("userInfo", "accessToken", ""));
            }

            if (AppConfig.deviceToken != null) {
                jsonParams.put(tokenKey, AppConfig.deviceToken);
            } else {
                jsonParams.put(tokenKey, shellRW.getString("phoneInfo", "deviceToken", ""));
            }

            // A stored channel wins. Only when it is empty is the manifest code used. Example:
            // stored "" with no QMC_CHANNEL meta-data gives getInt's default 0, so "0" is sent.
            String channelStr = shellRW.getString("phoneInfo", "channel", "");

			if (TextUtils.isEmpty(channelStr)){
				channelStr = getChannelCode(context) + "";

				jsonParams.put(channelKey, channelStr);
			}else{
				jsonParams.put(channelKey, channelStr);
			}

            if (AppConfig.bssid != null) {
                jsonParams.put(bssidKey, AppConfig.bssid);
            } else {
                jsonParams.put(bssidKey, shellRW.getString("phoneInfo", "bssid", ""));
            }

            // These three have no preference fallback and come straight from AppConfig.
            jsonParams.put(machineIdKey, AppConfig.machineId);
            jsonParams.put(versionKey, AppConfig.appVersion);
            jsonParams.put(platformKey, AppConfig.platform);
            // Kept in its own try, so a failure here does not stop the keys that follow.
            try {
            	jsonParams.put(osVersionKey, Build.VERSION.RELEASE);
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            jsonParams.put(productNameKey, DialogUtils.getProductName());

            // userNo is read from preferences once and then kept in AppConfig.userNo, shared
            // with toJsonParamsFromPrefs and toQueryString. While it is non-empty, a later change
            // to the stored userno is not seen.
            if (TextUtils.isEmpty(AppConfig.userNo)) {
                AppConfig.userNo = shellRW.getString("userInfo", "userno", "");
            }

            jsonParams.put(userNoKey, AppConfig.userNo);

            // Read from the Context once and then taken from the field.
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
            jsonParams.put(pkgNameKey, packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonParams;
    }
    
	/**
	 * Reads the integer meta-data "QMC_CHANNEL" from this package's application info. It returns 0
	 * when the package lookup throws NameNotFoundException, and Bundle.getInt also gives 0 when
	 * the key is absent.
	 */
	public static int getChannelCode(Context context) {
		int code = 0;
		try {
			code = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("QMC_CHANNEL");
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return code;
	}
	
	/**
	 * 从PreferenceHelper直接取值
	 * @param context
	 * @return
	 */
	public static JSONObject toJsonParamsFromPrefs(final  Context context){
		// Same keys and the same AppConfig-over-preference rules as toJsonParams, except pkgName,
		// which is not added. It needs no injected fields, so any caller holding a Context can use
		// it.
		JSONObject jsonParams = new JSONObject();
		// A fresh helper is created here because static code cannot reach the injected shellRW.
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		SharedPreferences userInfoSp = preferenceHelper.getPreferences(context, "userInfo");
		SharedPreferences phoneInfoSp = preferenceHelper.getPreferences(context, "phoneInfo");
		try {
            
            // 设备id单独赋值
            if (AppConfig.imei == null) {
                jsonParams.put(imeiKey, phoneInfoSp.getString("imei", ""));
            } else {
                jsonParams.put(imeiKey, AppConfig.imei);
            }

            if (AppConfig.mac == null) {
                jsonParams.put(macKey, phoneInfoSp.getString("mac", ""));
            } else {
                jsonParams.put(macKey, AppConfig.mac);
            }

            if (AppConfig.accessToken != null) {
                jsonParams.put(accessTokenKey, AppConfig.accessToken);
            } else {
                jsonParams.put(accessTokenKey, userInfoSp.getString("accessToken", ""));
            }

            if (AppConfig.deviceToken != null) {
                jsonParams.put(tokenKey, AppConfig.deviceToken);
            } else {
                jsonParams.put(tokenKey, phoneInfoSp.getString("deviceToken", ""));
            }

            String channelStr = phoneInfoSp.getString("channel", "");

			if (TextUtils.isEmpty(channelStr)){
				channelStr = getChannelCode(context) + "";

				jsonParams.put(channelKey, channelStr);
			}else{
				jsonParams.put(channelKey,channelStr);
			}
            if (AppConfig.bssid != null) {
                jsonParams.put(bssidKey, AppConfig.bssid);
            } else {
                jsonParams.put(bssidKey, phoneInfoSp.getString("bssid", ""));
            }

            jsonParams.put(machineIdKey, AppConfig.machineId);
            jsonParams.put(versionKey, AppConfig.appVersion);
            jsonParams.put(platformKey, AppConfig.platform);
            try {
            	jsonParams.put(osVersionKey, Build.VERSION.RELEASE);
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            jsonParams.put(productNameKey, DialogUtils.getProductName());

            // Writes the shared AppConfig.userNo cache just as toJsonParams does, so whichever
            // method runs first fixes the value for the others.
            if (TextUtils.isEmpty(AppConfig.userNo)) {
                AppConfig.userNo = userInfoSp.getString("userno", "");
            }

            jsonParams.put(userNoKey, AppConfig.userNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;
	}
	  


    /**
     * 拼接urlQueryString
     * 
     * @return
     */
    public String toQueryString(boolean loginType) {

        // Each pair is written with a leading "&", so the result starts with "&" and is meant to
        // follow existing query text, e.g. "&platform=P&channel=0&version=V…".
        StringBuffer result = new StringBuffer();

        try {
            result.append("&platform=")
            .append(AppConfig.platform);

            // Unlike the JSON builders, the channel here always comes from the manifest meta-data
            // and ignores the stored "phoneInfo" channel.
            result.append("&channel=");
			result.append(getChannelCode(context));
			
            result.append("&version=")
            .append(AppConfig.appVersion);
            result.append("&productName=")
            .append(DialogUtils.getProductName());
            result.append("&pkgName=")
            .append(context.getPackageName());


            // 需要取userno的就加入userNo参数
            if (loginType) {
                if (TextUtils.isEmpty(AppConfig.userNo)) {
                    AppConfig.userNo = shellRW.getString("userInfo", "userno", "");
                }
                result.append("&userNo=")
                        .append(AppConfig.userNo);
            }

        } catch (Exception e) {
            // Any exception ends appending, and the text built so far is returned.
            e.printStackTrace();
        }
        return result.toString();
    }

}
