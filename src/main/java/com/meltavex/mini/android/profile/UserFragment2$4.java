/*
 * Reads main_url from user_urls in the first url_list entry of a successful reply. When that URL
 * is not empty, it passes the URL to UserFragment2$4$1 on the host activity's UI thread. An error,
 * a missing url_list, a null first entry or an empty URL each end the method without any change.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$4 implements INetResponse {
    final UserFragment2 fragment;

    UserFragment2$4(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject json = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, json)) {
            JsonArray jsonArray = json.getJsonArray("url_list");
            if (jsonArray != null) {
                JsonObject jobj = (JsonObject) jsonArray.get(0);
                if (jobj != null) {
                    String string = jobj.getJsonObject("user_urls").getString("main_url");
                    if (!TextUtils.isEmpty(string)) {
                        // This handler changes neither the model nor any view itself; the Runnable
                        // does both on the UI thread.
                        this.fragment.getHostActivity().runOnUiThread(new UserFragment2$4$1(this,string));
                    }
                }
            }
        }
    }
}
