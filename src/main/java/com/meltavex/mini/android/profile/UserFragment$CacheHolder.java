/*
 * Plain holder for the five cached profile JSON objects that GetProfileCacheTask fills in. A field
 * stays null when it is not read or when readJson returns null.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

class UserFragment$CacheHolder {
    public JsonObject feedJson;
    public JsonObject groupJson;
    public JsonObject profileJson;
    public JsonObject coverJson;
    public JsonObject visitorJson;

    private UserFragment$CacheHolder(UserFragment userFragment) {
    }

    UserFragment$CacheHolder(UserFragment userFragment, byte b) {
        this(userFragment);
    }
}
