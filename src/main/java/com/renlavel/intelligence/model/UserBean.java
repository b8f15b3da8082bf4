/*
 * Holds the logged-in user's identity, tokens and credentials as plain strings plus a nested
 * UserAccountBean. UserSessionStore.loadUser returns it, and QmcSystemService reads the user
 * number from it after login.
 */
package com.renlavel.intelligence.model;

/**
 * 登录用户
 */
public class UserBean extends BaseBean {

    /**
     * The value QmcSystemService passes to getNetworking.
     */
    private String userNo;
    private String accessToken;
    private String autoLoginToken;
    private String userName;
    private String password;
    private String hasPayPwd;
    private String name;
    private String mobileId;
    /**
     * Created with the bean, so getUserAccountBean returns a non-null object unless
     * setUserAccountBean(null) is called.
     */
    private UserAccountBean userAccountBean = new UserAccountBean();

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAutoLoginToken() {
        return autoLoginToken;
    }

    public void setAutoLoginToken(String autoLoginToken) {
        this.autoLoginToken = autoLoginToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public UserAccountBean getUserAccountBean() {
        return userAccountBean;
    }

    /**
     * Replaces the nested object outright; passing null makes the getter return null.
     */
    public void setUserAccountBean(UserAccountBean userAccountBean) {
        this.userAccountBean = userAccountBean;
    }
}
