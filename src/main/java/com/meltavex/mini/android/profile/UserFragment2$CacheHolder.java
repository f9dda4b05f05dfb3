/*
 * Result container for GetProfileCacheTask. Each public field holds one cached JSON section of a
 * profile, and a field stays null when that section was not read or not found.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

class UserFragment2$CacheHolder {
    private UserFragment2 fragment;
    public JsonObject coverJson;
    public JsonObject emotionJson;
    public JsonObject feedJson;
    public JsonObject groupListJson;
    public JsonObject infoJson;
    public JsonObject profileJson;

    private UserFragment2$CacheHolder(UserFragment2 fragment) {
    }

    /**
     * The package-visible constructor delegates to the private one; the byte argument is ignored.
     */
    UserFragment2$CacheHolder(UserFragment2 fragment, byte b) {
        this(fragment);
    }
}
