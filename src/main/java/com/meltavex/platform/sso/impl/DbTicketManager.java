/*
 * Keeps the ticket as a plain string plus a separate creation-time long in the shared preference
 * file, mirroring both values in fields. The constructor reads any stored values, and putToken and
 * putTokenAt overwrite them. clearTicket removes both keys, and isValid compares the cached
 * creation time against the thirty-day lifetime.
 */
package com.meltavex.platform.sso.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltavex.platform.sso.IAppSessionManager;
import com.meltavex.platform.sso.bean.Ticket;
import com.meltavex.platform.sso.bean.UserBasic;

/**
 * 以Preference的形式存储ticket字符串及其创建时间
 */
public class DbTicketManager implements IAppSessionManager {

	private Context mContext;
	private String token;
	private Long createTime;
	private static DbTicketManager instance;

	private DbTicketManager(Context context) {
		mContext = context;
		loadToken();
	}

	@Override
	public final void putToken(String ticket, long createTime) {
		saveToken(ticket, true, createTime);
	}

	@Override
	public final void putTokenAt(String ticket, long createTime) {
		saveToken(ticket, true, createTime);
	}

	private void saveToken(String ticket, boolean disk, long createTime) {
		// Null or empty tickets are ignored, leaving both the fields and the stored values
		// unchanged.
		if (ticket == null || ticket.length() <= 0) {
			return;
		}
		token = ticket;
		this.createTime = createTime;
		checkContext();
		// MODE_PRIVATE makes the preference file readable only by this app.
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (token != null) {
			editor.putString(TICKET_KEY, token);
			editor.putLong(CREATE_TIME_KEY, createTime);
		} else {
			this.clearTicket();
		}
		// commit writes synchronously, blocking the calling thread until the change is on disk.
		editor.commit();
	}

	private void loadToken() {
		checkContext();
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Missing keys load as an empty token and a creation time of -1, so the fields are never
		// null after construction.
		token = sp.getString(TICKET_KEY, "");
		createTime = sp.getLong(CREATE_TIME_KEY, -1L);
	}

	private void checkContext() {
		if (this.mContext == null) {
			throw new RuntimeException("Context不能为null");
		}
	}

	private void persistToken() {
		checkContext();
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (token != null) {
			editor.putString(TICKET_KEY, token);
			editor.putLong(CREATE_TIME_KEY, createTime);
		} else {
			this.clearTicket();
		}
		editor.commit();
	}

	private static DbTicketManager getInstance(Context context) {
		if (instance == null) {
			instance = new DbTicketManager(context);
		}
		return instance;
	}

	@Override
	public final void saveTicket(Ticket Ticket) {
	}

	@Override
	public final void updateTicket(Ticket Ticket) {
	}

	@Override
	public final void saveUser(UserBasic sessionKey) {
	}

	@Override
	public final Ticket getTicket() {
		return null;
	}

	@Override
	public final UserBasic getUser() {
		return null;
	}

	@Override
	public final void clearTicket() {
		checkContext();
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.remove(TICKET_KEY);
		edit.remove(CREATE_TIME_KEY);
		edit.commit();
	}

	@Override
	public final long getCreateTime() {
		// Returns the value from the last load or put, not a fresh read of the file.
		return createTime;
	}

	@Override
	public final boolean isValid() {
		long nowTime = System.currentTimeMillis();
		// With nothing stored the time is -1, so the difference exceeds the current time itself
		// and the result is false. A ticket saved 10 days ago gives 864,000,000 < 2,592,000,000,
		// so it is valid.
		return nowTime - createTime < TICKET_VALID_MILLIS;
	}

	@Override
	public final String getToken() {
		// The constructor already loaded a value of at least the empty string, so this reload is
		// only a fallback.
		if (token == null) {
			loadToken();
		}
		return token;
	}

}
