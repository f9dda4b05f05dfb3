/*
 * Network callback for the gift star rank request. On a JsonObject response without an error, it
 * parses the list on the callback's own thread and then posts the success runnable to the UI
 * thread. On an error it posts the failure runnable instead.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class DiscoverGiftStarFragment$1 implements INetResponse {
    final DiscoverGiftStarFragment fragment;

    DiscoverGiftStarFragment$1(DiscoverGiftStarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // A response that isn't a JsonObject posts nothing.
        if (response instanceof JsonObject) {
            JsonObject tempResponse = (JsonObject) response;
            if (Methods.noError(request, tempResponse)) {
                this.fragment.parseStarList(tempResponse.getJsonArray("giftLovestStarInfoList"), this.fragment.isRefreshing);
                this.fragment.runOnUiThread(new DiscoverGiftStarFragment$1$1(this));
                return;
            }
            this.fragment.runOnUiThread(new DiscoverGiftStarFragment$1$2(this));
        }
    }
}
