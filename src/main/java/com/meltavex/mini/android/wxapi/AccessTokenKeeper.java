/*
 * Persists a Weibo token's uid, access token and expiry, plus a user name, in one
 * SharedPreferences file that every method opens by the same name. Each method does nothing or
 * returns null when the context is null, and writes use commit, so they finish before the method
 * returns.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessTokenKeeper
{
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_UID = "uid";
    private static final String NAME = "name";
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    /**
     * Clears every key in the file, the user name included, not just the token fields.
     */
    public static void clear(Context context)
    {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
        editor.clear();
        editor.commit();
    }
    public static Oauth2AccessToken readAccessToken(Context context)
    {
        Oauth2AccessToken token = null;
        if (context != null)
        {
            token = new Oauth2AccessToken();
            SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", 32768);
            token.setUid(preferences.getString("uid", ""));
            token.setToken(preferences.getString("access_token", ""));
            // Missing keys fall back to an empty uid and token and a zero expiry, so an unsaved
            // token still comes back as an object; only a null context gives null.
            token.setExpiresTime(preferences.getLong("expires_in", 0L));
        }
        return token;
    }
    public static String readUserName(Context context)
    {
        String name = null;
        if (context != null) {
            name = context.getSharedPreferences("com_weibo_sdk_android", 32768).getString("name", "");
        }
        return name;
    }
    public static void writeAccessToken(Context context, Oauth2AccessToken token)
    {
        // A null token or name is ignored rather than clearing the stored values.
        if ((context == null) || (token == null)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putLong("expires_in", token.getExpiresTime());
        editor.commit();
    }
    public static void writeUserName(Context context, String name)
    {
        if ((context == null) || (name == null)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
        editor.putString("name", name);
        editor.commit();
    }
}
