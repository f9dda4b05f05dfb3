/*
 * Holds one user's id, account name and an encoded JSON snapshot of an HttpClient cookie store,
 * and saves or restores that snapshot in private SharedPreferences. setCookieStore turns each
 * cookie into a JSON object of its non-null attributes, joins them into a JSON array string and
 * keeps the encoded result in cookieString. save writes userId, account and cookieString as one
 * JSON string under a key made of "authCookie" plus the user id, and loadCookieStore reads that
 * key back and rebuilds a BasicCookieStore from the cookieString array. Set the user id before
 * saving, because it selects the preference key.
 */
package com.meltavex.mini.android.webview;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 利用这个类,进行cookie的序列化
 * 
 */
public class AccountAuthInfo
{
    private static String TAG                       = "AccountAuthInfo";
    private static final String AUTH_COOKIE_KEY     = "authCookie";
    private static final String EXPIRY_DATE_KEY     = "expiry_date";
    private static final String NAME_KEY            = "name";
    private static final String PATH_KEY            = "path";
    private static final String PORTS_KEY           = "ports";
    private static final String VALUE_KEY           = "value";
    private static final String VERSION_KEY         = "version";
    private static final String PERSISTENT_KEY      = "persistent";
    private static final String SECURE_KEY          = "secure";
    private static final String USER_ID_KEY         = "userId";
    private static final String ACCOUNT_KEY         = "account";
    private static final String COOKIE_STRING_KEY   = "cookieString";
    private static final String COMMENT_KEY         = "comment";
    private static final String COMMENT_URL_KEY     = "comment_url";
	private static final String DOMAIN_KEY          = "domain";
	/**
	 * Primitive, so it is 0 until setUserId runs; a save before that lands under the key
	 * "authCookie0".
	 */
	private long   userId;                                                                                                    //长整型
	private String account;
	
    /**
     * Serializes the store to a JSON array string and keeps only the output of Methods.encode, so
     * cookieString never holds the raw JSON built here.
     */
    private void saveCookies(CookieStore cookieStore) {
    	String cookieStr = AccountAuthInfo.serializeCookies(cookieStore);
    	cookieString = Methods.encode(cookieStr) ;
    	
    }
	
    /**
     * Builds one JSON object per cookie in the store's iteration order; an empty store yields the
     * string "[]". Absent attributes are left out rather than written as null, so a reader has to
     * supply defaults.
     */
    private static String serializeCookies(CookieStore cookieStore) {

        List<JSONObject> serializedCookies = new ArrayList<JSONObject>();

        // Retrieve cookies and write them to JSON format
        for (Cookie cookie : cookieStore.getCookies()) {

            JSONObject serializedCookie = new JSONObject();

            // comment
            String comment = cookie.getComment();
            if (comment != null) {
                try {
                    serializedCookie.put(COMMENT_KEY, comment);
                } catch (JSONException e) { /* no exception will be thrown */
                }
            }

            // commentURL
            String commentURL = cookie.getCommentURL();
            if (commentURL != null) {
                try {
                    serializedCookie.put(COMMENT_URL_KEY, commentURL);
                } catch (JSONException e) { /* no exception will be thrown */
                }
            }

            // domain
            String domain = cookie.getDomain();
            if (domain != null) {
                try {
                    serializedCookie.put(DOMAIN_KEY, domain);
                } catch (JSONException e) { /* no exception will be thrown */
                }
            }

            // expiryDate
            long expiryDate =
                cookie.getExpiryDate() == null ? -1 : cookie.getExpiryDate()
                    .getTime();
            // A missing expiry date becomes -1 and is skipped, so session cookies carry no
            // expiry_date key; loadCookieStore relies on the same -1 default to leave their expiry
            // unset.
            if (expiryDate >= 0) {
                try {
                    serializedCookie.put(EXPIRY_DATE_KEY, expiryDate);
                } catch (JSONException e) { /* no exception will be thrown */
                }
            }

            // name
            String name = cookie.getName();
            if (name != null) {
                try {
                    serializedCookie.put(NAME_KEY, name);
                } catch (JSONException e) { /* no exception will be thrown */
                }
            }

            // path
            String path = cookie.getPath();
            if (path != null) {
                try {
                    serializedCookie.put(PATH_KEY, path);
                } catch (JSONException e) { /* no exception will be thrown */
                }
            }

            // value
            String value = cookie.getValue();
            if (value != null) {
                try {
                    serializedCookie.put(VALUE_KEY, value);
                } catch (JSONException e) { /* no exception will be thrown */
                }
            }

            // version
            int version = cookie.getVersion();
            if (version >= 0) {
                try {
                    serializedCookie.put(VERSION_KEY, version);
                } catch (JSONException e) { /* no exception will be thrown */
                }
            }

            // isPersistent
            boolean isPersistent = cookie.isPersistent();
            // persistent and secure are written for every cookie, since a boolean has no absent
            // value to skip.
            try {
                serializedCookie.put(PERSISTENT_KEY, isPersistent);
            } catch (JSONException e) { /* no exception will be thrown */
            }

            // isSecure
            boolean isSecure = cookie.isSecure();
            try {
                serializedCookie.put(SECURE_KEY, isSecure);
            } catch (JSONException e) { /* no exception will be thrown */
            }

            // port
            int[] ports = cookie.getPorts();
            // Ports are copied into a boxed list so JSONArray can wrap them; a null or empty port
            // array leaves the key out.
            if (ports != null && ports.length != 0) {
                List<Integer> portList = new ArrayList<Integer>();
                for (int i : ports) {
                    portList.add(i);
                }
                try {
                    serializedCookie.put(PORTS_KEY, new JSONArray(portList));
                } catch (JSONException e) { /* no exception will be thrown */
                }
            }

            serializedCookies.add(serializedCookie);
        }
        return new JSONArray(serializedCookies).toString();

    }
    
    /**
     * Set by saveCookies or setCookieString, both through Methods.encode; null until one of them
     * runs.
     */
    private String cookieString;

    private String getCookieString(){
    	return this.cookieString;
    }
    
	//获取键值表
	private JsonObject toJsonObject(){
		// These key names are the ones loadCookieStore reads back with org.json.
		JsonObject jo = new JsonObject();
		jo.put(USER_ID_KEY, userId);
		jo.put(ACCOUNT_KEY, account);
		jo.put(COOKIE_STRING_KEY, cookieString);
		return jo;
	}
	
	public void setAccount(String account){
		this.account = account;
	}

	private long getUserId(){
		return this.userId;
	}
	
	private String getAccount(){
		return this.account;
	}
	
	public void setUserId(long userId){
		this.userId = userId;
	}
	
	private void setCookieString(String cookieString){
		this.cookieString = Methods.encode(cookieString);
	}

	private static final String PREFS_NAME = "account_auth_info";

	/**
	 * Each call replaces the whole snapshot; cookies from an earlier call are not merged in.
	 */
	public void setCookieStore(CookieStore cookieStore) {
		saveCookies(cookieStore);
	}

	/** 按用户保存cookie */
	public static void save(AccountAuthInfo info, Context context) {
		// commit writes synchronously on the calling thread, and an existing entry for the same
		// user id is overwritten.
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(AUTH_COOKIE_KEY + info.getUserId(), info.toJsonObject().toJsonString());
		editor.commit();
	}

	/** 读出保存的cookie，没有时返回null */
	public static CookieStore loadCookieStore(Context context, long userId) {
		// Returns null both when nothing was saved for this user id and when the saved text is not
		// valid JSON.
		String saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getString(AUTH_COOKIE_KEY + userId, null);
		if (saved == null) {
			return null;
		}
		try {
			JSONObject info = new JSONObject(saved);
			// The cookieString value is parsed directly as a JSON array; a missing field gives
			// "[]" and so an empty, non-null store.
			JSONArray cookies = new JSONArray(info.optString(COOKIE_STRING_KEY, "[]"));
			BasicCookieStore cookieStore = new BasicCookieStore();
			for (int i = 0; i < cookies.length(); i++) {
				JSONObject c = cookies.getJSONObject(i);
				// A missing name becomes the empty string, while a missing value, domain, path or
				// comment stays null. Only name, value, domain, path, comment, version, secure and
				// expiry are read back; comment_url, ports and persistent are not restored.
				BasicClientCookie cookie = new BasicClientCookie(c.optString(NAME_KEY), c.optString(VALUE_KEY, null));
				cookie.setDomain(c.optString(DOMAIN_KEY, null));
				cookie.setPath(c.optString(PATH_KEY, null));
				cookie.setComment(c.optString(COMMENT_KEY, null));
				cookie.setVersion(c.optInt(VERSION_KEY, 0));
				cookie.setSecure(c.optBoolean(SECURE_KEY, false));
				// Example: a cookie saved with expiry_date 1000 gets new Date(1000); one saved
				// without the key reads -1 and keeps no expiry date.
				long expiry = c.optLong(EXPIRY_DATE_KEY, -1);
				if (expiry >= 0) {
					cookie.setExpiryDate(new java.util.Date(expiry));
				}
				cookieStore.addCookie(cookie);
			}
			return cookieStore;
		} catch (JSONException e) {
			return null;
		}
	}


}
