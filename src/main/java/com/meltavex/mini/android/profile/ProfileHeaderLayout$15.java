/*
 * Response handler held as headUrlCallback for the head-url request made after a successful
 * upload. It takes the first entry of url_list, reads user_urls.main_url from it and, when that
 * string is non-empty, posts it to the application handler for ProfileHeaderLayout$15$1 to apply.
 * An error response, a missing url_list or an empty url leaves the profile unchanged.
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

class ProfileHeaderLayout$15 implements INetResponse {
    final ProfileHeaderLayout layout;

    ProfileHeaderLayout$15(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonArray urlList;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject) && (urlList = jsonObject.getJsonArray("url_list")) != null) {
            JsonObject firstEntry = (JsonObject) urlList.get(0);
            if (firstEntry != null) {
                String string = firstEntry.getJsonObject("user_urls").getString("main_url");
                if (!TextUtils.isEmpty(string)) {
                    RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$15$1(this, string));
                }
            }
        }
    }
}
