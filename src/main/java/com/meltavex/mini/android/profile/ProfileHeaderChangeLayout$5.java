/*
 * Handles the head-URL lookup reply: it takes the first entry of url_list, reads
 * user_urls.main_url from it and, if that string is non-empty, posts a runnable that stores it in
 * the profile and redraws.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileHeaderChangeLayout$5 implements INetResponse {
    final ProfileHeaderChangeLayout layout;

    ProfileHeaderChangeLayout$5(ProfileHeaderChangeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonArray urlList;
        JsonObject jsonObject = (JsonObject) jsonValue;
        // A request error or a missing url_list ends handling here, leaving the header unchanged.
        if (Methods.noError(iNetRequest, jsonObject) && (urlList = jsonObject.getJsonArray("url_list")) != null) {
            JsonObject jsonObject2 = (JsonObject) urlList.get(0);
            if (jsonObject2 != null) {
                String string = jsonObject2.getJsonObject("user_urls").getString("main_url");
                // An empty or null main_url leaves the current head untouched.
                if (!TextUtils.isEmpty(string)) {
                    RenrenApplication.getApplicationHandler().post(new ProfileHeaderChangeLayout$5$1(this, string));
                }
            }
        }
    }
}
