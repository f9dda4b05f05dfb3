/*
 * Forwards the group news reply to the shared helper as category 4 with refresh off, so it ends in
 * the group news store.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class LbsGroupNewsResponse implements INetResponse {
    private GetNewsListHelper helper;

    LbsGroupNewsResponse(GetNewsListHelper getNewsListHelper) {
        this.helper = getNewsListHelper;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        this.helper.onNewsResponse(request, jsonValue, 4, false);
    }
}
