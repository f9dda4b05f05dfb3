/*
 * Contract for storing a login ticket and the user it belongs to, together with the preference
 * file and key names that implementations write under and the thirty-day lifetime used to judge a
 * ticket valid.
 */
package com.meltavex.platform.sso;

import com.meltavex.platform.sso.bean.Ticket;
import com.meltavex.platform.sso.bean.UserBasic;

/**
 * Ticket管理类
 */
public interface IAppSessionManager {

	public static final String PREFS_NAME = "renren_sso_config";
	public static final String TICKET_KEY = PREFS_NAME + "_tiket";
	@Deprecated
	public static final String CREATE_TIME_KEY = PREFS_NAME + "_create_time";
	/**
	 * Thirty days in milliseconds: 1000 × 60 × 60 × 24 × 30 = 2,592,000,000. This exceeds the int
	 * range, so the long suffix on the first factor keeps the product from overflowing.
	 */
	public static final long TICKET_VALID_MILLIS = 1000L * 60 * 60 * 24 * 30;

	/**
	 * @deprecated 建议使用updateTicket
	 */
	@Deprecated
	public abstract void putToken(String ticket, long createTime);
	/**
	 * @deprecated 建议使用updateTicket
	 */
	@Deprecated
	public abstract void putTokenAt(String ticket, long createTime);
	public abstract void saveTicket(Ticket Ticket);
	public abstract void updateTicket(Ticket Ticket);
	public abstract void saveUser(UserBasic sessionKey);
	public abstract Ticket getTicket();
	public abstract UserBasic getUser();
	@Deprecated
	public abstract String getToken();

	public abstract void clearTicket();
	public abstract long getCreateTime();

	public abstract boolean isValid();
}
