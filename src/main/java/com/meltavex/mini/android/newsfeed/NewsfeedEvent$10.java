/*
 * Network callback that shows a string-resource toast only when the response is a JSON object,
 * Methods.noError accepts it, and its result field equals 1. Any other response is ignored without
 * feedback.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsfeedEvent$10 implements INetResponse {
    private NewsfeedEvent newsfeedEvent;

    NewsfeedEvent$10(NewsfeedEvent newsfeedEvent) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if ((jsonValue instanceof JsonObject) && Methods.noError(request, (JsonObject) jsonValue)
                && ((JsonObject) jsonValue).getNum("result") == 1) {
            Methods.showToast(RenrenApplication.getContext().getString(2131756426), false);
        }
    }
}
