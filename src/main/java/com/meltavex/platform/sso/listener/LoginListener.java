/*
 * Callbacks for the stages of a login: start, success, cancellation and failure.
 */
package com.meltavex.platform.sso.listener;

public interface LoginListener {
	/**
	 * 登录前事件
	 */
	public void onLoginStart();

	/**
	 * 成功登陆后的回调
	 */
	public void onLoginSuccess();

	/**
	 * 登录取消事件
	 */
	public void onLoginCancel();

	/**
	 * 登录失败后的回调
	 */
	public void onLoginError();

}
