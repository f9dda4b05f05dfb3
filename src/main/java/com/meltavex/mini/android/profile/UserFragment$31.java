/*
 * Network callback for shared friends. It reads the "friend_list" array on the callback thread and
 * posts the rest of the work to the application's UI handler.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$31 implements INetResponse {
	final UserFragment owner;

    UserFragment$31(UserFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request,
            final JsonValue value) {
        final JsonObject jsonObject = (JsonObject) value;
        // The array is taken out before the response is checked; UserFragment$31$1 checks the
        // response and also handles a null array.
        final JsonArray friendList = jsonObject
                .getJsonArray("friend_list");
        RenrenApplication.getUiHandler().post(new UserFragment$31$1(this, request, jsonObject, friendList));
    }
}
