/*
 * Splits a URL-like string into protocol, path and query parameters. The constructor trims the
 * input and sets protocol to the text before the first "://". parse() must be called to fill in
 * path and params, and getters return null for any part not parsed.
 */
package com.meltavex.mini.android.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class RenrenUrlParser {
    private String path;
    private HashMap<String, String> params;
    private String protocol;
    private String url;

    /**
     * str must be non-null because trim is called on it directly. If the string has no "://",
     * split returns the whole string, so protocol holds the entire url until parse replaces it.
     */
    public RenrenUrlParser(String str) {
        this.url = str.trim();
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        String[] split = this.url.split("://");
        if (split.length > 0) {
            this.protocol = split[0];
        }
    }

    private void parseProtocol() {
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        String[] split = this.url.split("://");
        if (split.length > 0) {
            this.protocol = split[0];
        }
    }

    /**
     * Each entry is split at its first '='. An entry with no '=', or with '=' as its first or last
     * character, is dropped, and a repeated key keeps its last value. For example, "a=1=2" gives
     * key a and value "1=2".
     */
    private void parseParams(String[] strArr) {
        if (strArr == null || strArr.length <= 0) {
            return;
        }
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        for (String str : strArr) {
            int indexOf = str.indexOf(61);
            if (indexOf > 0 && indexOf < str.length() - 1) {
                this.params.put(str.substring(0, indexOf), str.substring(indexOf + 1));
            }
        }
    }

    public final void parse() {
        int indexOf;
        String substring;
        // If "://" is absent or starts the string, parse returns and the protocol set by the
        // constructor stays.
        if (TextUtils.isEmpty(this.url) || (indexOf = this.url.indexOf("://")) <= 0) {
            return;
        }
        this.protocol = this.url.subSequence(0, indexOf).toString();
        String substring2 = this.url.substring(indexOf + 3);
        if (TextUtils.isEmpty(substring2)) {
            return;
        }
        int indexOf2 = substring2.indexOf("?");
        if (indexOf2 >= 0) {
            this.path = substring2.substring(0, indexOf2);
            substring = substring2.substring(indexOf2 + 1);
        } else {
            this.path = substring2;
            return;
        }
        String[] split = substring.split("&");
        if (split == null || split.length <= 0) {
            return;
        }
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        for (String str : split) {
            int indexOf3 = str.indexOf(61);
            if (indexOf3 > 0 && indexOf3 < str.length() - 1) {
                this.params.put(str.substring(0, indexOf3), str.substring(indexOf3 + 1));
            }
        }
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * Returns the internal map itself, or null if parse found no query.
     */
    public final HashMap<String, String> getParams() {
        return this.params;
    }

    public final String getProtocol() {
        return this.protocol;
    }

    public final String getUrl() {
        return this.url;
    }
}
