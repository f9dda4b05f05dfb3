/*
 * Network response handler for a follow request on one row. Values that are not JSON objects are
 * ignored. Otherwise the JSON is logged, and only when noError accepts it is FriendStatusRunnable
 * posted, carrying the status and item given to the constructor. A failed request leaves the row
 * unchanged.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FriendStatusResponse implements INetResponse {
    final PageContentFragment fragment;
    final FriendItem item;
    final RelationStatus status;

    FriendStatusResponse(PageContentFragment pageContentFragment, RelationStatus relationStatus, FriendItem friendItem) {
        this.fragment = pageContentFragment;
        this.status = relationStatus;
        this.item = friendItem;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            Methods.logInfo("HttpProviderWrapper", jsonObject.toJsonString());
            if (Methods.noError(iNetRequest, jsonObject)) {
                // isFriend is true only when the response's isFriend number is exactly 1; any
                // other number means the item becomes relationship 2 rather than 3.
                this.fragment.runOnUiThread(new FriendStatusRunnable(this, jsonObject.getNum("isFriend") == 1));
            }
        }
    }
}
