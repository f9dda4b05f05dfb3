/*
 * Signs in against a remote login service. login posts the user name, the password passed through
 * RequestUtil.md5 and the device's Android ID; the reply is parsed with RequestUtil.parseUrl into
 * a ticket and user, which are stored through the shared PrefTicketManager. refreshTicket posts
 * the stored ticket, user id and Android ID, but only while the session is valid. Session lookup,
 * validity and logout all delegate to that manager.
 */
package com.meltavex.platform.sso.impl;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.platform.sso.IAppSessionManager;
import com.meltavex.platform.sso.ISingleSignOn;
import com.meltavex.platform.sso.bean.Ticket;
import com.meltavex.platform.sso.bean.UserBasic;
import com.meltavex.platform.sso.exception.RenrenSSOError;
import com.meltavex.platform.sso.listener.LoginListener;
import com.meltavex.platform.sso.listener.RefreshTicketListener;
import com.meltavex.platform.sso.listener.RequestListener;
import com.meltavex.platform.sso.util.RequestUtil;

/**
 * 在线单点登录
 */
public class OnLineSingleSignOnImpl implements ISingleSignOn {
	/**
	 * A static field written by the constructor; the session methods below read it, so it stays
	 * null until an instance has been created.
	 */
	static IAppSessionManager sessionManager;
	private String androidId;
	private static OnLineSingleSignOnImpl instance;

	private String getAndroidId() {
		return this.androidId;
	}

	private OnLineSingleSignOnImpl(Context context) {
		sessionManager = PrefTicketManager.getInstance(context);
		// The Android ID is read once here and sent with both the login and the refresh request.
		this.androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
		        android.provider.Settings.Secure.ANDROID_ID);
	}

	private void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public static OnLineSingleSignOnImpl getInstance(Context context) {
		// The first caller's Context builds the instance; contexts passed on later calls are
		// ignored.
		if (instance == null) {
			instance = new OnLineSingleSignOnImpl(context);
		}
		return instance;
	}

	private static Ticket parseTicket(String response) {
		// A null bundle yields a null ticket, which login treats as failure. Otherwise the token
		// is whatever the ticket key holds, possibly null if it is absent.
		Bundle bundle = RequestUtil.parseUrl(response);
		if (bundle != null) {
			Ticket ticket = new Ticket();
			ticket.setToken(bundle.getString("ticket"));
			// The creation time is the local clock at parse time, which starts the thirty-day
			// validity window.
			ticket.setCreateTime(System.currentTimeMillis());
			return ticket;
		}
		return null;
	}

	static UserBasic parseUser(String response) {
		// Any exception, such as one from a null bundle, is swallowed and null is returned.
		// Missing uid or uname keys do not fail; they just leave those fields null.
		Bundle bundle = RequestUtil.parseUrl(response);
		UserBasic user = null;
		try {
			String userId = bundle.getString("uid");
			String userName = bundle.getString("uname");
			user = new UserBasic();
			user.setUserId(userId);
			user.setUserName(userName);
		} catch (Exception e) {
		}
		return user;
	}

	@Override
	public final boolean refreshTicket(final RefreshTicketListener ticketListener) {
		// Without a valid stored ticket no request is sent. isValid requires a cached ticket, so
		// getTicket is non-null below.
		if (isSessionValid() == false) {
			return false;
		}
		try {
			Bundle bundle = new Bundle();
			bundle.putString("ticket", getTicket().getToken());
			// If no user is stored, getUser returns null and the exception raised here is caught
			// below, which ends in false.
			bundle.putString("uid", sessionManager.getUser().getUserId());
			bundle.putString("android_id", androidId);
			RequestListener listener = new RequestListener() {
				@Override
				public final void onError(RenrenSSOError error) {
				}

				@Override
				public final void onException(Throwable e) {
				}

				@Override
				public final void onComplete(String response) {
					// Refresh reads only the user from the reply; no new ticket is parsed or
					// stored here.
					UserBasic user = parseUser(response);
					if (user != null) {
						// 结果未回调给监听器
						Bundle result = new Bundle();
						result.putSerializable(user.getClass().getName(), user);
					} else  {
						if (ticketListener != null) {
							String error = "error";
							String errorDetail = "解析不到用户！请重新登录";
							// 错误对象未传给监听器
							new RenrenSSOError(error, errorDetail, null);
						}
					}
				}
			};
			// true only reports that postAsync did not throw; any handling of the reply happens in
			// onComplete.
			new RequestUtil().postAsync(bundle, listener, "https://login.api.example/ssoLogin/refresh");
			return true;
		} catch (Exception e) {
			if (ticketListener != null) {
				RenrenSSOError error = new RenrenSSOError("网络连接出错！");
			}
		}
		return false;
	}

	@Override
	public final boolean login(final String userName, String password, final LoginListener loginListener) {
		try {
			Bundle bundle = new Bundle();
			bundle.putString("user", userName);
			// Only the value from RequestUtil.md5 goes into the request, never the plain password.
			bundle.putString("password", RequestUtil.md5(password));
			bundle.putString("android_id", androidId);
			RequestListener listener = new RequestListener() {
				@Override
				public final void onError(RenrenSSOError error) {
				}

				@Override
				public final void onException(Throwable e) {
				}

				@Override
				public final void onComplete(String response) {
					// Both values are parsed from the same reply, and success is decided by the
					// ticket alone.
					Ticket ticket = parseTicket(response);
					UserBasic user = parseUser(response);
					if (ticket != null) {
						// The ticket is saved before the user because the manager writes the user
						// only while a ticket is cached.
						sessionManager.saveTicket(ticket);
						sessionManager.saveUser(user);
						// 结果未回调给监听器
						Bundle result = new Bundle();
						result.putSerializable(user.getClass().getName(), user);
						result.putSerializable(ticket.getClass().getName(), ticket);
					} else  {
						if (loginListener != null) {
							String error = "error";
							String errorDetail = "解析不到用户！请重新登录";
							// 错误对象未传给监听器
							new RenrenSSOError(error, errorDetail, null);
						}
					}
				}
			};
			new RequestUtil().postAsync(bundle, listener, "https://login.api.example/ssoLogin/login");
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final UserBasic getUser() {
		return sessionManager.getUser();
	}

	@Override
	public final boolean logout() {
		// Removes the stored ticket and user from both memory and the file, and always reports
		// true.
		sessionManager.clearTicket();
		return true;
	}

	@Override
	public final boolean isSessionValid() {
		return sessionManager.isValid();
	}

	@Override
	public final Ticket getTicket() {
		return sessionManager.getTicket();
	}
}
