/*
 * Persists the session as serialized objects in the shared preference file: the Ticket under
 * TICKET_KEY and the UserBasic under its class name, each turned into a string by Serializer. The
 * constructor loads any stored ticket into memory, while the user is read lazily on the first
 * getUser. Save methods write through to the file and update the cached fields, clearTicket wipes
 * both, and isValid checks the cached ticket against the thirty-day lifetime.
 */
package com.meltavex.platform.sso.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltavex.platform.sso.IAppSessionManager;
import com.meltavex.platform.sso.bean.Ticket;
import com.meltavex.platform.sso.bean.UserBasic;
import com.meltavex.platform.sso.util.Serializer;

import java.io.IOException;

/**
 * 以Preference的形式持久化ticket
 */
public class PrefTicketManager implements IAppSessionManager {

	private Context mContext;
	private Ticket ticket;
	private UserBasic user;
	private static PrefTicketManager instance;

	private PrefTicketManager(Context context) {
		mContext = context;
		// 先从Preference加载ticket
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
		// Null or empty tokens are ignored, so nothing is stored or replaced.
		if (ticket == null || ticket.length() <= 0) {
			return;
		}
		// A fresh Ticket is built from the parts, so later changes to the caller's object do not
		// reach the cache.
		Ticket ticketObj = new Ticket();
		ticketObj.setToken(ticket);
		ticketObj.setCreateTime(createTime);
		this.ticket = ticketObj;
		checkContext();
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (this.ticket != null) {
			String ticketStr = null;
			try {
				// If serialization fails, the error is logged and null is passed to putString,
				// which Android treats as removing the key.
				ticketStr = Serializer.serializeToHex(this.ticket);
			} catch (IOException e) {
				e.printStackTrace();
			}
			editor.putString(TICKET_KEY, ticketStr);
		} else {
			this.clearTicket();
		}
		editor.commit();
	}

	private void loadToken() {
		checkContext();
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key gives an empty string. Any failure to decode or cast is logged and leaves
		// the cached ticket as it was.
		String tiketStr = sp.getString(TICKET_KEY, "");
		try {
			Ticket ticketObj = (Ticket) Serializer.deserializeFromHex(tiketStr);
			ticket = ticketObj;
		} catch (Exception e) {
			e.printStackTrace();
		}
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
		if (ticket != null) {
			String ticketStr = null;
			try {
				ticketStr = Serializer.serializeToHex(ticket);
			} catch (IOException e) {
				e.printStackTrace();
			}
			editor.putString(TICKET_KEY, ticketStr);
		} else {
			this.clearTicket();
		}
		editor.commit();
	}

	private void putObject(String key, Object object) {
		checkContext();
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The object is written only while a ticket is cached; otherwise the whole session is
		// cleared instead, so a user cannot be saved before its ticket.
		if (ticket != null) {
			String ticketStr = null;
			try {
				ticketStr = Serializer.serializeToHex(object);
			} catch (IOException e) {
				e.printStackTrace();
			}
			editor.putString(key, ticketStr);
		} else {
			this.clearTicket();
		}
		editor.commit();
	}

	public static PrefTicketManager getInstance(Context context) {
		if (instance == null) {
			instance = new PrefTicketManager(context);
		}
		return instance;
	}

	private Object getObject(String key) {
		checkContext();
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String tiketStr = sp.getString(key, "");
		try {
			Object ticketObj = Serializer.deserializeFromHex(tiketStr);
			return ticketObj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final void saveTicket(Ticket ticket) {
		if (ticket != null) {
			// The creation time is unboxed into a long here, so a ticket whose time is null throws
			// NullPointerException.
			saveToken(ticket.getToken(), true, ticket.getCreateTime());
		}
	}

	@Override
	public final void saveUser(UserBasic userBasic) {
		// putObject checks the cached ticket, not this user, so saveTicket must run first for the
		// user to reach the file.
		putObject(UserBasic.class.getName(), userBasic);
		this.user = userBasic;
	}

	@Override
	public final void updateTicket(Ticket ticket) {
		// Unlike saveTicket, there is no null check, so a null ticket throws here.
		saveToken(ticket.getToken(), true, ticket.getCreateTime());
	}

	@Override
	public final Ticket getTicket() {
		return ticket;
	}

	@Override
	public final UserBasic getUser() {
		// The first call decodes the stored user and later calls return the cached one. A failed
		// decode yields null and is retried on the next call.
		if (user == null) {
			user = (UserBasic) getObject(UserBasic.class.getName());
		}
		return user;
	}

	@Override
	public final void clearTicket() {
		checkContext();
		// Fields are cleared along with the keys, so getTicket, getUser and isValid reflect the
		// logout at once.
		ticket = null;
		user = null;
		SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.remove(TICKET_KEY);
		edit.remove(UserBasic.class.getName());
		edit.commit();
	}

	@Override
	public final long getCreateTime() {
		// Throws NullPointerException when no ticket is cached or its creation time is null.
		return ((Ticket) ticket).getCreateTime();
	}

	@Override
	public final boolean isValid() {
		long nowTime = System.currentTimeMillis();
		// A ticket created 31 days ago gives 2,678,400,000 ms, which is not below 2,592,000,000,
		// so it is invalid. A missing ticket is invalid as well.
		return ticket != null && nowTime - ((Ticket) ticket).getCreateTime() < TICKET_VALID_MILLIS;
	}

	@Override
	public final String getToken() {
		// On a miss the file is read again, which covers a failed load in the constructor; if the
		// cache is still empty, null is returned.
		if (ticket == null) {
			loadToken();
		}
		if (ticket == null) {
			return null;
		}
		return ticket.getToken();
	}

}
