/*
 * Handles a head-image URL response. It takes main_url from user_urls in the first url_list entry
 * and, when that value is non-empty, posts UserFragment$7$1 to the host activity's UI thread to
 * apply it.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$7 implements INetResponse {
    final UserFragment fragment;

    UserFragment$7(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // Responses that Methods.noError rejects are dropped without any view change.
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray urlArray = jsonObject.getJsonArray("url_list");
            if (urlArray == null) {
                return;
            }
            // Only the first entry of url_list is used, and a null entry ends handling.
            JsonObject jsonObject2 = (JsonObject) urlArray.get(0);
            if (jsonObject2 == null) {
                return;
            }
            String string = jsonObject2.getJsonObject("user_urls").getString("main_url");
            // A null or empty main_url leaves the current head image untouched.
            if (TextUtils.isEmpty(string)) {
                return;
            }
            this.fragment.getHostActivity().runOnUiThread(new UserFragment$7$1(this, string));
        }
    }
}
