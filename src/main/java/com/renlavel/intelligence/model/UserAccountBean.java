/*
 * Holds account details nested inside a user: name, a password flag, nickname and mobile id, all
 * stored as strings.
 */
package com.renlavel.intelligence.model;

public class UserAccountBean extends BaseBean {
	private String userName;
	private String hasPwd;
	/**
	 * Starts as an empty string while the other fields start as null, so a saved user without a
	 * nickname writes an empty value.
	 */
	private String nickName = "";
	private String mobileId;
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getHasPwd() {
		return hasPwd;
	}
	public void setHasPwd(String hasPwd) {
		this.hasPwd = hasPwd;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getMobileId() {
		return mobileId;
	}
	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}
	
	
}
