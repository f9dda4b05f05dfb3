/*
 * Network callback for a feed deletion. When the response is a JSON object that passes
 * Methods.noError with result 1, it broadcasts a delete-feed action from the top activity so
 * receivers can drop that feed. Other responses do nothing.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsfeedEvent$11 implements INetResponse {
    private NewsfeedEvent newsfeedEvent;

    NewsfeedEvent$11(NewsfeedEvent newsfeedEvent) {
        this.newsfeedEvent = newsfeedEvent;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if ((jsonValue instanceof JsonObject) && Methods.noError(request, (JsonObject) jsonValue) && ((JsonObject) jsonValue).getNum("result") == 1) {
            Intent intent = new Intent("com.meltavex.mini.android.DELETE_FEED_ACTION");
            // The id is read from mItem when the response arrives, not when the request was made.
            intent.putExtra("DELETE_FEED_ID", this.newsfeedEvent.mItem.getId());
            VarComponent.getTopActivity().sendBroadcast(intent);
        }
    }
}
