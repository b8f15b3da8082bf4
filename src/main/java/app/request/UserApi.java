/*
 * Wraps the app's user, login, settings and match-data server calls, each as one blocking method
 * that returns the raw response text. POST methods start from the injected RequestParams JSON, add
 * call-specific fields, build a path under AppConfig.servletUrl with buildUrl and send it through
 * HttpClient.postJson. GET methods append their own query values plus
 * RequestParams.toQueryString(true) to a configured base URL and call HttpClient.fetch. Every
 * method catches any Exception, prints it and returns whatever response was captured, which is the
 * empty string when the failure came before the HTTP call returned. Sign-in and code-based
 * password reset also clear the saved and in-memory access token before sending.
 */
package app.request;

import android.content.Context;

import prefs.PreferenceHelper;
import util.DialogUtils;
import util.LogUtils;
import app.config.AppConfig;
import app.http.HttpClient;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.json.JSONObject;

/**
 * User相关请求
 *
 */
@Singleton
public class UserApi {
	/**
	 * 请求参数
	 */
	@Inject
	RequestParams ConstantsInterface;
	/**
	 * Preference store used under the "userInfo" group: the login calls clear "accessToken",
	 * getLastLoginUser reads "lastuserNo" and resetPassword reads "autologintoken".
	 */
	@Inject
	PreferenceHelper rwSharedPreferences;

	/**
	 * 创建请求URL路径
	 * 
	 * @param servletHost
	 * @param sourceName
	 * @param methodName
	 * @return
	 */
	private static String buildUrl(String servletHost, String sourceName,
			String methodName) {
		// No separator is inserted before sourceName, so servletHost must already end with its own
		// slash, while each later segment gets a trailing slash. For example servletHost "H/",
		// sourceName "login" and methodName "byCode" give "H/login/byCode/". A null part becomes
		// the text "null" through string concatenation.
		StringBuffer buffer = new StringBuffer(servletHost);
		buffer.append(sourceName + "/");
		buffer.append(methodName + "/");
		return buffer.toString();
	}

	/**
	 * 二维码登录至W版
	 * 
	 * @param uuid
	 * @return
	 */
	public String queryByPath(String uuid) {
		// Starts as "" so that callers receive an empty string when anything in the try block
		// throws before a response is assigned.
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			// Only the shared base parameters are sent; the uuid becomes the last path segment
			// after ApiActions.image rather than a body field.
			String url = buildUrl(AppConfig.servletUrl, ApiActions.image, uuid);
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			// The exception is only printed, so callers must treat an empty result as a failed
			// request.
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 第三方登录绑定
	 * 
	 * @param fromUserNo
	 * @param md5Valicode
	 * 
	 */
	public String bindAccount(String fromUserNo, String md5Valicode) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			// fromUserNo travels in the body under typeKey, while md5Valicode is placed in the URL
			// path after ApiActions.validateCode.
			queryJson.put(ConstantsInterface.typeKey, fromUserNo);
			String url = buildUrl(AppConfig.servletUrl, ApiActions.validateCode, md5Valicode);
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 按路径提交手机号
	 * 
	 * @return
	 */
	public String updateField(String path,String temp) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			// The second argument is sent as the mobile number field; path chooses the endpoint
			// under ApiActions.login.
			queryJson.put(ConstantsInterface.mobileIdKey, temp);
			String url = buildUrl(AppConfig.servletUrl, ApiActions.login, path);
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 注册
	 * 
	 * @param servletHost
	 * @param sourceName
	 * @param mobileId
	 * @param keyName
	 * @param validateCode
	 * @return
	 */
	public String register(String servletHost, String sourceName, String mobileId,
			String keyName, String validateCode) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.mobileIdKey, mobileId);
			queryJson.put(ConstantsInterface.keyName, keyName);
			// Uses the literal key "code" instead of ConstantsInterface.codeKey, so changing
			// codeKey does not affect this request.
			queryJson.put("code", validateCode);
			// The auto-login flag is fixed at "1" here, whatever the caller wants.
			queryJson.put(ConstantsInterface.isAutoLoginKey, "1");
			// servletHost and sourceName are not a host here: they become the two path segments
			// after AppConfig.servletUrl, e.g. "a" and "b" give servletUrl + "a/b/".
			String url = buildUrl(AppConfig.servletUrl, servletHost, sourceName);
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 登入接口--验证码
	 * 
	 * @param urlPostfix
	 * @param mobileIdInput
	 * @param validateCode
	 * @param mobileId
	 * @return
	 */
	public String signIn(String urlPostfix,
			String mobileIdInput, String validateCode, String mobileId) {
		String response = "";
		try {
			// The saved token and the in-memory copy are both reset before any parameters are
			// built, and they stay reset even when the request below throws.
			rwSharedPreferences.putString("userInfo", "accessToken","");
			AppConfig.accessToken = null;	//每次登录修改ACCESSTOKEN值；
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.mobileIdKey, mobileIdInput);
			queryJson.put(ConstantsInterface.codeKey, validateCode);
			// Auto-login is always requested for code sign-in.
			queryJson.put(ConstantsInterface.isAutoLoginKey, "1");
			String url = buildUrl(AppConfig.servletUrl, ApiActions.login, urlPostfix);
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 用户中心接口
	 * 
	 * @param userNo
	 * @return
	 */
	public String getUserCenter(String userNo) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.userNoKey, userNo);
			// Fixed path segment: the user center always goes to ApiActions.user plus
			// "resourceUserCenter".
			String url = buildUrl(AppConfig.servletUrl, ApiActions.user,
					"resourceUserCenter");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 判断登录是否开启
	 * 
	 * @return
	 */
	public String isLoginOpen() {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			// Hard-coded "login" and "isOpen" segments; only the base parameters are sent.
			String url = buildUrl(AppConfig.servletUrl, "login",
					"isOpen");
			response = HttpClient.postJson(url, queryJson.toString());
			// Logging comes after the assignment, so if it throws the caller still receives the
			// response already received.
			LogUtils.log("result==", response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * app验证码登录忘记密码,修改密码
	 * 
	 * @param userName
	 * @param encPassword
	 * @param isAutoLogin
	 * @param UserId
	 * @param code
	 * @return
	 */
	public String resetPasswordByCode(String userName, String encPassword,
			String isAutoLogin, String UserId, String code) {
		String response = "";
		try {
			// As in signIn, the token is cleared first, so a failed reset still leaves no saved
			// access token.
			rwSharedPreferences.putString("userInfo", "accessToken","");
			AppConfig.accessToken = null;//每次登录修改ACCESSTOKEN值；
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.userNameKey, userName);
			// Only the password passes through DialogUtils.encrypt; every other field is sent as
			// given.
			queryJson.put(ConstantsInterface.encPasswordKey,
					DialogUtils.encrypt(encPassword));
			// Unlike signIn, the auto-login flag comes from the caller instead of being fixed at
			// "1".
			queryJson.put(ConstantsInterface.isAutoLoginKey, isAutoLogin);
			queryJson.put(ConstantsInterface.UserIdKey, UserId);
			queryJson.put(ConstantsInterface.codeKey, code);

			String url = buildUrl(AppConfig.servletUrl, ApiActions.login, "byCode");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 获取验证码(不指定手机号)
	 * 
	 * @return
	 */
	public String getValidateCode() {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			
			// No phone number is added, so the body holds only the base parameters.
			String url = buildUrl(AppConfig.servletUrl, ApiActions.register,"validateCode");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 忘记密码---是否为老用户
	 * 
	 * @param mobileId
	 * @param code
	 * @param encPassword
	 * @return
	 */
	public String findPassword(String mobileId, String code, String encPassword) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.mobileIdKey, mobileId);
			queryJson.put(ConstantsInterface.codeKey, code);
			// The new password is encrypted before sending, matching resetPasswordByCode.
			queryJson.put(ConstantsInterface.encPasswordKey,
					DialogUtils.encrypt(encPassword));

			String url = buildUrl(AppConfig.servletUrl, ApiActions.password,"findPwdNew");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 忘记密码---校验验证码
	 * 
	 * @param source
	 * @param mobileId
	 * @param mobileCode
	 * @param code
	 * @return
	 */
	public String verifySecurityCode(String source,String mobileId,
			String mobileCode, String code) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.mobileIdKey, mobileId);
			// mobileCode is sent under keyName and code under the literal key "code", the same
			// pairing register uses.
			queryJson.put(ConstantsInterface.keyName, mobileCode);
			queryJson.put("code", code);

			// source picks the first path segment, so the same call serves whichever flow the
			// caller names.
			String url = buildUrl(AppConfig.servletUrl, source,"securityCode2");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 校验上次登录用户是否有效
	 * 
	 * @return
	 */
	public String getLastLoginUser() {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			// The default "" means a first run with no saved user still sends the request, with an
			// empty userNo.
			String userNo = rwSharedPreferences.getString("userInfo","lastuserNo", "");
			queryJson.put(ConstantsInterface.userNoKey, userNo);

			// Posts to the complete AppConfig.versionUpdateUrl through postJsonTo instead of a
			// path built with buildUrl.
			response = HttpClient.postJsonTo(AppConfig.versionUpdateUrl, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 修改昵称
	 * 
	 * @param userNo
	 * @param nickName
	 * @return
	 */
	public String modifyNickName(String userNo, String nickName) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.userNoKey, userNo);
			// Both user number and new nickname go in the body; the endpoint is ApiActions.info
			// plus "modifyNickName".
			queryJson.put(ConstantsInterface.nickNameKey, nickName);

			String url = buildUrl(AppConfig.servletUrl, ApiActions.info,"modifyNickName");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 修改密码
	 * 
	 * @param userNo
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 */
	public String resetPassword(String userNo, String oldPwd, String newPwd) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.userNoKey, userNo);
			// The auto-login token is added only when the injected helper is present; a missing
			// saved value is sent as "".
			if(rwSharedPreferences != null){
				String autologintoken = rwSharedPreferences.getString("userInfo", "autologintoken", "");
				queryJson.put(ConstantsInterface.autoLoginTokenKey, autologintoken);

			}
			// Old and new passwords are both encrypted the same way before being put in the body.
			queryJson.put(ConstantsInterface.oldEncPasswordKey,
					DialogUtils.encrypt(oldPwd));
			queryJson.put(ConstantsInterface.encPasswordKey,
					DialogUtils.encrypt(newPwd));

			String url = buildUrl(AppConfig.servletUrl, ApiActions.password,"reset");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * APP对接中心的设置
	 * 
	 * @param userNo
	 * @return
	 */
	public String getSettings(String userNo) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.userNoKey, userNo);

			// With an empty methodName buildUrl still appends a slash, giving servletUrl +
			// ApiActions.logout + "//".
			String url = buildUrl(AppConfig.servletUrl, ApiActions.logout,"");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 存储log
	 * 
	 * @param mContext
	 * @param sourceSid
	 * @param content
	 * @param type
	 * @return
	 */
	public static  String pushLog(Context mContext, String sourceSid, String content,String type) {
		String response = "";
		try {
			// Being static, this method cannot use the injected fields, so the base parameters
			// come from the caller's Context and the keys are read as static members of
			// RequestParams.
			JSONObject queryJson = RequestParams.toJsonParamsFromPrefs(mContext);
			queryJson.put(RequestParams.typeParamKey, type);
			queryJson.put(RequestParams.contentKey, content);
			// sourceSid is sent under the user number key.
			queryJson.put(RequestParams.userNoKey, sourceSid);

			String url = buildUrl(AppConfig.servletUrl, "push", "log");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 意见反馈接口
	 * 
	 * @param userNo
	 * @param content
	 * @return
	 */
	public String submitAdvise(String userNo, String content) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.userNoKey, userNo);
			queryJson.put(ConstantsInterface.contentKey, content);

			// Feedback goes to the fixed "advise/add" path with userNo and content in the body.
			String url = buildUrl(AppConfig.servletUrl, "advise","add");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * loginByToken
	 * 
	 * @param userNo
	 * @param accessToken
	 * @return
	 */
	public  String loginByToken(String userNo, String accessToken) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			queryJson.put(ConstantsInterface.userNoKey, userNo);
			// The access token is sent in the body; unlike signIn, the stored token is left
			// untouched.
			queryJson.put(ConstantsInterface.accessTokenKey, accessToken);

			String url = buildUrl(AppConfig.servletUrl, ApiActions.login,"loginByToken");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 比分直播url
	 * 
	 * @return
	 */
	public String buildLiveUrl() {
		String response = "";
		try {
			// Returns the fetched response body, not the built URL string.
			StringBuffer liveUrl = new StringBuffer();
			liveUrl.append(AppConfig.homePageMatchUrl);
			liveUrl.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(liveUrl.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * cms接口
	 * 
	 * @return
	 */
	public String buildParameterUrl() {
		String response = "";
		try {
			StringBuffer parameterUrl = new StringBuffer();
			// The JSON parameter text is appended raw after "parameter=" with no encoding,
			// followed by an empty callback value.
			parameterUrl.append(AppConfig.cmsContentUrl).append("parameter=");
			parameterUrl.append(ConstantsInterface.toJsonParams().toString());
			parameterUrl.append("&callback=");

			response = HttpClient.fetch(parameterUrl.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 自定义懒加载页面路径
	 * 
	 * @return
	 */
	public String buildUrlWithParams(String url) {
		String response = "";
		try {
			StringBuffer parameterUrl = new StringBuffer();
			// The caller's URL is used as given and the common query string is appended directly
			// to it.
			parameterUrl.append(url);
			parameterUrl.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(parameterUrl.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 赛事图标实时接口
	 * 
	 * @param lottid
	 * @param event
	 * @return
	 */
	public String buildClasliUrl(String lottid, String event) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			// For lottid "90" and event "e1" this builds mlDataUrl + "/clasli?lottid=90&event=e1"
			// followed directly by the toQueryString(true) text; values are inserted as given,
			// without encoding.
			url.append(AppConfig.mlDataUrl + "/clasli?");
			url.append("lottid=" + lottid);
			url.append("&");
			url.append("event=" + event);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 滚球接口
	 * 
	 * @param lottid
	 * @param event
	 * @return
	 */
	public String buildScoreLiveUrl(String lottid, String event) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			// Same shape as buildClasliUrl; only the "/scoreLive?" segment differs.
			url.append(AppConfig.mlDataUrl + "/scoreLive?");
			url.append("lottid=" + lottid);
			url.append("&");
			url.append("event=" + event);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 联赛信息
	 * 
	 * @param lottid
	 * @param event
	 * @return
	 */
	public String buildLeagueUrl(String lottid, String event) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			// Same shape as buildClasliUrl, with the "/league?" segment.
			url.append(AppConfig.mlDataUrl + "/league?");
			url.append("lottid=" + lottid);
			url.append("&");
			url.append("event=" + event);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 赔率总表
	 * 
	 * @param lottid
	 * @param event
	 * @return
	 */
	public String buildOddsUrl(String lottid, String event) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			// Same shape as buildClasliUrl, with the "/odds?" segment.
			url.append(AppConfig.mlDataUrl + "/odds?");
			url.append("lottid=" + lottid);
			url.append("&");
			url.append("event=" + event);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 让球数据表
	 * 
	 * @param lottid
	 * @param event
	 * @return
	 */
	public String buildHandicapUrl(String lottid, String event) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			// Same shape as buildClasliUrl, with the "/handicap?" segment.
			url.append(AppConfig.mlDataUrl + "/handicap?");
			url.append("lottid=" + lottid);
			url.append("&");
			url.append("event=" + event);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * betfair接口
	 * 
	 * @param lottid
	 * @param event
	 * @return
	 */
	public String buildBetfairUrl(String lottid, String event) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			// Same shape as buildClasliUrl, with the "/betfair?" segment.
			url.append(AppConfig.mlDataUrl + "/betfair?");
			url.append("lottid=" + lottid);
			url.append("&");
			url.append("event=" + event);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * betfairRanking接口
	 * 
	 * @param lottid
	 * @param event
	 * @return
	 */
	public String buildBetfairRankingUrl(String lottid, String event) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			// Same shape as buildClasliUrl, with the "/betfairRanking?" segment.
			url.append(AppConfig.mlDataUrl + "/betfairRanking?");
			url.append("lottid=" + lottid);
			url.append("&");
			url.append("event=" + event);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * app家庭分享链接
	 * 
	 * @return
	 */
	public String buildNewsUrl() {
		String response = "";
		try {
			StringBuffer parameterUrl = new StringBuffer();
			// Uses AppConfig.mlBetfairUrl as the base and adds no values of its own before the
			// common query string.
			parameterUrl.append(AppConfig.mlBetfairUrl);
			parameterUrl.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(parameterUrl.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 赔率详情
	 * 
	 * @param lottid
	 * @param event
	 * @param type
	 * @param cid
	 * @param pType
	 * @return
	 */
	public  String buildDetailUrl(String lottid, String event,
			String type, String cid, String pType) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			// 独赢
			if ("0".equals(pType)) {
				url.append(AppConfig.mlDataUrl + "/oddsDetail?");
			}
			// 让球
			else if ("1".equals(pType)) {
				url.append(AppConfig.mlDataUrl + "/handicapDetail?");
			}
			// 大小
			else if ("2".equals(pType)) {
				url.append(AppConfig.mlDataUrl + "/sizeDetail?");
			}

			// For pType "1", lottid "90", event "e1", type "t" and cid "5" the URL becomes
			// mlDataUrl + "/handicapDetail?lottid=90&event=e1&type=t&cid=5" plus the
			// toQueryString(true) text.
			url.append("lottid=" + lottid);
			url.append("&");
			url.append("event=" + event);
			url.append("&");
			url.append("type=" + type);
			url.append("&");
			url.append("cid=" + cid);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 比赛详情
	 * 
	 * @param batchCode
	 * @return
	 */
	public String getMatchDetail(String batchCode) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			// batchCode goes under a literal key; the path is the fixed "recommend/matchDetail".
			queryJson.put("batchCode", batchCode);
			String url = buildUrl(AppConfig.servletUrl, "recommend","matchDetail");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 获取用户推送配置
	 * 
	 * @param userNo
	 * @return
	 */
	public String getPushConfig(String userNo) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			// The base is joined directly to "get?", so userPushConfigUrl must end where an action
			// name can follow.
			url.append(AppConfig.userPushConfigUrl + "get?");
			url.append("userNo=" + userNo);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 修改用户配置
	 * 
	 * @param userNo
	 * @param pushType
	 * @param status
	 * @return
	 */
	public String changePushConfig(String userNo, String pushType, String status) {
		String response = "";
		try {
			StringBuffer url = new StringBuffer();
			url.append(AppConfig.userPushConfigUrl + "change?");
			url.append("userNo=" + userNo);
			// For userNo "u1", pushType "2" and status "0" the URL becomes userPushConfigUrl +
			// "change?userNo=u1&pushType=2&status=0" followed by the common query string.
			url.append("&pushType=" + pushType);
			url.append("&status=" + status);
			url.append(ConstantsInterface.toQueryString(true));
			response = HttpClient.fetch(url.toString(), false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 联网请求
	 * 
	 * @param userNo
	 * @return
	 */
	public String getNetworking(String userNo) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			// The userNo argument is sent under the autoLoginTokenParam key, not userNoKey.
			queryJson.put(ConstantsInterface.autoLoginTokenParam, userNo);
			String url = buildUrl(AppConfig.servletUrl, ApiActions.startUp,"networking");
			response = HttpClient.postJson(url, queryJson.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 合并账号
	 * @param mobileId
	 * @return
	 */
	public String mergeAccount(String mobileId) {
		String response = "";
		try {
			JSONObject queryJson = ConstantsInterface.toJsonParams();
			// The mobileId argument is sent under userNoKey, and the endpoint is ApiActions.reg
			// plus "merge".
			queryJson.put(ConstantsInterface.userNoKey, mobileId);
			
			String url = buildUrl(AppConfig.servletUrl, ApiActions.reg,"merge");
			response = HttpClient.postJson(url, queryJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
