/*
 * Network callback for visitors. The response is parsed into a list on the callback thread, and
 * the UI work is then posted to the application's UI handler through UserFragment$32$1.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class UserFragment$32 implements INetResponse {
	final UserFragment owner;

    UserFragment$32(UserFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request,
            final JsonValue value) {
        final JsonObject jsonObject = (JsonObject) value;
        // parseVisitors reads the current profileModel, so this callback relies on the model
        // already being set.
        final ArrayList list = owner.profileDataHelper.parseVisitors(jsonObject, owner.profileModel);
        RenrenApplication.getUiHandler().post(new UserFragment$32$1(this, list, request, jsonObject));
    }
}
