/*
 * Offline sign-on that never contacts a server. login hashes the user name followed by the
 * password with SHA-256 and stores the hex result, stamped with the current time, through the
 * shared PrefTicketManager. A session counts as valid while any non-empty token is stored, with no
 * age check. logout clears the stored session, and refreshTicket always returns false.
 */
package com.meltavex.platform.sso.impl;

import android.content.Context;

import java.security.MessageDigest;

import com.meltavex.platform.sso.IAppSessionManager;
import com.meltavex.platform.sso.ISingleSignOn;
import com.meltavex.platform.sso.bean.Ticket;
import com.meltavex.platform.sso.bean.UserBasic;
import com.meltavex.platform.sso.listener.LoginListener;
import com.meltavex.platform.sso.listener.RefreshTicketListener;
import com.meltavex.platform.sso.util.RequestUtil;

/**
 * 单点登录的实现类
 * <br/> 另有SsoFactory提供单例工厂方法
 * <br/> 本类提供的为离线单点登录，ticket保存在本地
 */
public class SingleSignOnImpl implements ISingleSignOn {
	private static IAppSessionManager sessionManager;

	private SingleSignOnImpl(Context context) {
		sessionManager = PrefTicketManager.getInstance(context);
	}

	private static SingleSignOnImpl instance;

	public static SingleSignOnImpl getInstance(Context context) {
		if (instance == null) {
			instance = new SingleSignOnImpl(context);
		}
		return instance;
	}

	@Override
	public final boolean refreshTicket(RefreshTicketListener listener) {
		return false;
	}

	@Override
	public final boolean login(String userName, String password, LoginListener loginListener) {
		try {
			// 以用户名和密码拼接的字符串的摘要作为本地ticket
			String result = digest(userName + password);
			// The digest is always 64 characters, so putToken never skips it as empty and the new
			// ticket replaces any old one.
			sessionManager.putToken(result, System.currentTimeMillis());
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	private static String digest(String text) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		// Encoding with UTF-8 gives the same bytes on every device, whatever the default charset.
		byte[] bytes = md.digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		// Each of the 32 digest bytes becomes two lowercase hex digits. %02x keeps leading zeros,
		// so 0x0a gives 0a, and negative bytes print as unsigned, so -1 gives ff.
		for (byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	@Override
	public final UserBasic getUser() {
		return null;
	}

	@Override
	public final boolean logout() {
		sessionManager.clearTicket();
		return true;
	}

	@Override
	public final boolean isSessionValid() {
		// Only the presence of a token is checked, so an old ticket stays valid until logout.
		if (RequestUtil.isNotEmpty(sessionManager.getToken())) {
			return true;
		}
		return false;
	}
	/**
	 * 得到ticket
	 */
	@Override
	public final Ticket getTicket() {
		return sessionManager.getTicket();
	}
}
