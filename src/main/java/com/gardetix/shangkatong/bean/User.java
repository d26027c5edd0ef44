/*
 * Serializable record of the signed-in operator: login name, operator code, encrypted password,
 * token with its expiry, and a logged-in flag. WelcomeActivity reads isLogin on the stored user to
 * choose between the login screen and a main screen.
 */
package com.gardetix.shangkatong.bean;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class User implements Serializable {

	/**
	 * A fixed id stops Java serialization from deriving a new one whenever the class changes.
	 */
	private static final long serialVersionUID = 1L;

	private String loginName;//登录名（手机号或邮箱）
	private String operatorCode;//操作员编号
	private String password;//DES加密后的密码
	private String token;
	private String expires;
	private boolean login;//是否已登录

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getOperatorCode() {
		return operatorCode;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getExpires() {
		return expires;
	}

	public void setExpires(String expires) {
		this.expires = expires;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}
}
