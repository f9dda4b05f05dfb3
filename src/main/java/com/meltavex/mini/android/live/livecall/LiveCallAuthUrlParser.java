/*
 * Splits a live-call auth URL into a base address, the raw query string and its key-value
 * parameters, and exposes the uid and uniqname values. parse() must run before the getters or
 * isInvalid() return anything other than null or true. It cuts the URL at the first '?' and passes
 * the '&'-separated query pieces to parseParams, which fills the shared map.
 */
package com.meltavex.mini.android.live.livecall;

import android.text.TextUtils;

import java.util.HashMap;

public class LiveCallAuthUrlParser {
    private static String KEY_UID       = "uid";
    private static String KEY_UNIQNAME  = "uniqname";
    private static final String TAG = LiveCallAuthUrlParser.class.getSimpleName();

    private String mUrl = null;
    private String authUri = null;
    private String authStr = null;
    private HashMap<String, String> params = new HashMap<String, String>();

    public LiveCallAuthUrlParser (String url) {
        mUrl = url;
    }

    /**
     * Only the first '=' splits a piece, so "a=b=c" gives key "a" and value "b=c". Pieces with no
     * '=', an empty key or an empty value are skipped, and a repeated key keeps its last value.
     */
    private void parseParams (String[] strings) {
        if (strings == null || strings.length <= 0) {
            return;
        }
        for (String keyValue : strings) {
            int pos = keyValue.indexOf('=');
            if (pos <= 0 || pos >= keyValue.length() - 1 ) {
                continue;
            }
            String k = keyValue.substring(0, pos);
            String v = keyValue.substring(pos + 1);
            params.put(k, v);
        }
    }

    public final void parse () {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        int pos = mUrl.indexOf('?');
        // If there is no '?', or the URL starts with '?', every result stays null.
        if (pos <= 0 ) {
            return;
        }
        String headUri = mUrl.subSequence(0, pos).toString();
        String[] secs = null;
        int apos = headUri.indexOf("://");
        if (apos > 0) {
            String protocol = headUri.substring(0, apos);
            String hpuri = headUri.substring(apos + 3, headUri.length());
            secs = hpuri.split("/");
            if (secs != null && secs.length > 0) {
                authUri = protocol + "://" + secs[0];
            }
        }
        authStr = mUrl.substring(pos + 1);
        if (!TextUtils.isEmpty(authStr)) {
            String[] strings = authStr.split("&");
            parseParams(strings);
        }
    }

    public final String getAuthUri() {
        return authUri;
    }

    public final String getAuthStr() {
        return authStr;
    }

    public final String getUid () {
        return params.get(KEY_UID);
    }

    public final String getUniqname () {
        return params.get(KEY_UNIQNAME);
    }

    /**
     * Empty values never reach the map, so containsKey is enough to check both keys.
     */
    public final boolean isInvalid() {
        return TextUtils.isEmpty(mUrl) ||
                TextUtils.isEmpty(authUri) ||
                TextUtils.isEmpty(authStr) ||
                !params.containsKey(KEY_UID) ||
                !params.containsKey(KEY_UNIQNAME);
        }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (isInvalid()) {
            sb.append("AuthUrl is invalid");
        } else {
            sb.append("mAuthUri = ").append(authUri).append("\n")
              .append("mAuthStr = ").append(authStr).append("\n")
              .append("UID = ")      .append(getUid()).append("\n")
              .append("Uniqname = ") .append(getUniqname());
        }
        return sb.toString();
    }
}
