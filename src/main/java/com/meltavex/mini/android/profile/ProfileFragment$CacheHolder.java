/*
 * Bundles cached JSON sections of a profile page so that a cache task can hand them from its
 * background step to its UI-thread callback. The cache tasks here fill only profileJson.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

class ProfileFragment$CacheHolder {
    public JsonObject albumJson;

    public JsonObject statusJson;

    public JsonObject vipJson;

    private ProfileFragment owner;

    public JsonObject profileJson;

    public JsonObject feedJson;

    public JsonObject photoJson;

    private ProfileFragment$CacheHolder(ProfileFragment fragment) {
        this.owner = fragment;
    }

    ProfileFragment$CacheHolder(ProfileFragment fragment, byte b) {
        this(fragment);
    }
}
