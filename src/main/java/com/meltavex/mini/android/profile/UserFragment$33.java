/*
 * Network callback for a feed page. It splits on checkResult: a failure posts UserFragment$33$1,
 * while a success pulls out "feed_list" and "has_more" and posts UserFragment$33$2, both on the UI
 * thread.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$33 implements INetResponse {
	final UserFragment owner;

    UserFragment$33(UserFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request, final JsonValue value) {
        final JsonObject jsonObject = (JsonObject) value;
        if (!Methods.checkResult(jsonObject, false)) {
            owner.runOnUiThread(new UserFragment$33$1(this, jsonObject));
        } else {
            final JsonArray feedArray = jsonObject.getJsonArray("feed_list");
            // Only the value 1 means more pages; 0 or any other number gives false.
            final boolean hasMore = jsonObject.getNum("has_more") == 1;
            owner.runOnUiThread(new UserFragment$33$2(this, jsonObject, feedArray, hasMore));
        }
    }

}
