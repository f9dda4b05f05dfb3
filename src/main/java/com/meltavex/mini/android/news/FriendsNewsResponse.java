/*
 * Receives the reply to the friends news request and logs it. It then hands the reply to the
 * shared helper as category 3 with refresh off, so the helper stores it through the friends data
 * path.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class FriendsNewsResponse implements INetResponse {
    private GetNewsListHelper helper;

    FriendsNewsResponse(GetNewsListHelper getNewsListHelper) {
        this.helper = getNewsListHelper;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        Methods.logDebugMessage(null, "friendRequest", "friendsObj = " + jsonValue.toJsonString());
        this.helper.onNewsResponse(request, jsonValue, 3, false);
    }
}
