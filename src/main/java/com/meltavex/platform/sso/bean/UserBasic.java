/*
 * Serializable pair of user id and user name, filled from sign-on replies and cached in
 * preferences under its class name. Only the id has a public getter, and toString prints both
 * fields.
 */
package com.meltavex.platform.sso.bean;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class UserBasic implements Serializable {

    private static final long serialVersionUID = -6481990792473681406L;
	private String userId;
	private String mUserName;

	private String getUserName() {
		return mUserName;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.mUserName = userName;
	}
	@Override
	public String toString() {
		return "UserBasic --> uid:" + userId + "||name:" + mUserName;
	}
}
