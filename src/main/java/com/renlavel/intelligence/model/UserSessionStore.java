/*
 * Persists the login session in the userInfo preferences. loadUser builds a UserBean from stored
 * values, saveUser writes one back through a single editor, and isLoggedIn checks only the stored
 * access token.
 */
package com.renlavel.intelligence.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import prefs.PreferenceHelper;

@Singleton
public class UserSessionStore {

    @Inject
    private PreferenceHelper commonsharedPreferences;
    
    @Inject
    private Context context;

    /**
     * Returns null unless both accessToken and userno are non-empty; for example, a stored token
     * with an empty userno gives null, so callers must check before use.
     */
    public UserBean loadUser() {
        UserBean userBean = new UserBean();
        SharedPreferences sp = commonsharedPreferences.getPreferences("userInfo");
        userBean.setAccessToken(sp.getString("accessToken", ""));
        userBean.setUserNo(sp.getString("userno", ""));
        if("".equals(userBean.getAccessToken()) || "".equals(userBean.getUserNo())){
        	userBean = null;
        }else{
        	// Each read defaults to an empty string, so keys missing from the file come back empty
        	// rather than null.
        	userBean.setUserName(sp.getString("username", ""));
        	userBean.setPassword(sp.getString("password", ""));
        	userBean.setHasPayPwd(sp.getString("hasPayPwd", ""));
        	userBean.setName(sp.getString("name", ""));
        	// getUserAccountBean() is dereferenced without a null check, so the UserBean must
        	// already hold an account bean.
        	userBean.getUserAccountBean().setMobileId(sp.getString("mobileid", ""));
        	userBean.getUserAccountBean().setHasPwd(sp.getString("loginHasPwd", ""));
        	userBean.getUserAccountBean().setNickName(sp.getString("nickname", ""));
        	userBean.setPassword(sp.getString("password", ""));
        }
        return userBean;
    }

    /**
     * Collects every change in one editor and commits once at the end, so nothing is written until
     * commit() runs.
     */
    public void saveUser(UserBean userBean) {
    	SharedPreferences.Editor ed = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
    	// Fields guarded by isEmpty are written only when present, so an empty value leaves the
    	// earlier one in place; userno, nickname, mobileid, loginHasPwd and accessToken are always
    	// written, even when empty.
    	if(!TextUtils.isEmpty(userBean.getAutoLoginToken())) {
    		ed.putString("autologintoken", userBean.getAutoLoginToken());
    	}
    	ed.putString("userno",userBean.getUserNo());
    	
    	// lastuserNo and lastAccessToken change only for non-empty values, so saving an empty
    	// session clears userno and accessToken but keeps the last known ones.
    	if(!TextUtils.isEmpty(userBean.getUserNo())) {
    		ed.putString("lastuserNo",userBean.getUserNo());
    	}
    	ed.putString("nickname", userBean.getUserAccountBean().getNickName());
    	// Prefers the user's own mobile id and falls back to the one in the nested account bean.
    	if(!TextUtils.isEmpty(userBean.getMobileId())) {
    		ed.putString("mobileid", userBean.getMobileId());
    	} else {
    		ed.putString("mobileid", userBean.getUserAccountBean().getMobileId());
    	}
    	
    	if(!TextUtils.isEmpty(userBean.getUserName())) {
    		ed.putString("username", userBean.getUserName());
    	}
    	if(!TextUtils.isEmpty(userBean.getPassword())) {
    		// The password is not kept in the file; an older stored one is removed.
    		ed.remove("password");
    	}
    	ed.putString("loginHasPwd", userBean.getUserAccountBean().getHasPwd());
    	ed.putString("accessToken", userBean.getAccessToken());
    	if(!TextUtils.isEmpty(userBean.getAccessToken())) {
    		ed.putString("lastAccessToken",userBean.getAccessToken());
    	}
    	ed.commit();
    }

    /**
     * True when the stored accessToken is non-empty; unlike loadUser, this does not look at
     * userno.
     */
    public Boolean isLoggedIn() {
        return !"".equals(commonsharedPreferences.getString("userInfo", "accessToken", ""));
    }
}
