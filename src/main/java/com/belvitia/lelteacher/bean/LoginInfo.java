/*
 * Groups login values: a TeacherInfo, whether the phone already exists, a corporation list, a
 * signature string, a user id, an int status, a union id, a token and an email.
 */
package com.belvitia.lelteacher.bean;

import java.util.List;

public class LoginInfo {

	/**
	 * The field name starts with a capital letter, and getApiTeacherOut and setApiTeacherOut read
	 * and write it directly.
	 */
	private TeacherInfo ApiTeacherOut;
	private boolean isExistedPhone;
	private List<BsCoporation> myCorpList;
	private String userSig;
	private String userid;
	/**
	 * The status is a plain int whose values are not defined here. An unset status reads as 0.
	 */
	private int loginStatus;
	private String unionid;// "unionid"
	private String token;// "token"
	private String email;// "email"

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * This boolean getter uses the isX form, so JavaBeans tooling exposes the property as
	 * existedPhone, not isExistedPhone.
	 */
	public boolean isExistedPhone() {
		return isExistedPhone;
	}

	public void setExistedPhone(boolean isExistedPhone) {
		this.isExistedPhone = isExistedPhone;
	}

	public List<BsCoporation> getMyCorpList() {
		return myCorpList;
	}

	public void setMyCorpList(List<BsCoporation> myCorpList) {
		this.myCorpList = myCorpList;
	}

	public String getUserSig() {
		return userSig;
	}

	public void setUserSig(String userSig) {
		this.userSig = userSig;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public TeacherInfo getApiTeacherOut() {
		return ApiTeacherOut;
	}

	public void setApiTeacherOut(TeacherInfo ApiTeacherOut) {
		this.ApiTeacherOut = ApiTeacherOut;
	}

}
