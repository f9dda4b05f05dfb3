package com.meltavex.platform.sso;

import com.meltavex.platform.sso.bean.Ticket;
import com.meltavex.platform.sso.bean.UserBasic;
import com.meltavex.platform.sso.listener.LoginListener;
import com.meltavex.platform.sso.listener.RefreshTicketListener;

/**
 * 单点登录接口
 */
public interface ISingleSignOn {
	/**
	 * 刷新ticket
	 */
	public boolean refreshTicket(RefreshTicketListener listener);

	/**
	 * 登录
	 */
	public boolean login(String userName, String password, LoginListener listener);

	/**
	 * 得到用户基本信息
	 */
	public UserBasic getUser();

	/**
	 * 退出
	 */
	public boolean logout();

	/**
	 * 判断当前session是否有效
	 */
	public boolean isSessionValid();
	/**
	 * 得到ticket
	 */
	public Ticket getTicket();
}
