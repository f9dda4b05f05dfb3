/*
 * Network callback that reads the "content" string of a successful response and hands it to a
 * UI-thread runnable, which decides whether to call access$4400.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragment2015$15 implements INetResponse {
    final UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$15(UserGroupsFragment2015 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // Responses that Methods.noError rejects are dropped without any UI work.
        if (Methods.noError(iNetRequest, jsonObject)) {
            String content = jsonObject.getString("content");
            this.fragment.runOnUiThread(new UserGroupsFragment2015$15$1(this, content));
        }
    }
}
