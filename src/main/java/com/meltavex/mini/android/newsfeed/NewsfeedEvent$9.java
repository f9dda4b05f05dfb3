/*
 * Handles the reply to deleting a description. A JsonObject reply without error and with result 1
 * shows the delete-success toast; every other reply, including a non-object one, is ignored.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsfeedEvent$9 implements INetResponse {
    private NewsfeedEvent newsfeedEvent;

    NewsfeedEvent$9(NewsfeedEvent newsfeedEvent2) {
        this.newsfeedEvent = newsfeedEvent2;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // noError is evaluated first, and the result is read only when it passes.
            if (Methods.noError(request, jsonObject) && jsonObject.getNum("result") == 1) {
                Methods.showToast(RenrenApplication.getContext().getString(R.string.delete_descript_success), false);
            }
        }
    }
}
