package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.friends.FriendFactory;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SearchFriendManager$SearchSpecificIdResponse implements INetResponse {
    private String requestKey;
    private SearchFriendManager manager;

    public SearchFriendManager$SearchSpecificIdResponse(SearchFriendManager manager, String requestKey) {
        this.manager=manager;
        this.requestKey = requestKey;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue obj) {
        // A stale reply is dropped before the clear, so it keeps the current match. A current
        // reply drops the previous match, and only a successful one stores a new one.
        if (!this.requestKey.equals(this.manager.currentSearchKey)) {return;}

        this.manager.specificFriend = null;
        this.manager.specificIdSearchDone = true;
        if (obj instanceof JsonObject) {
            JsonObject responseJson = (JsonObject) obj;
            if (Methods.noError(iNetRequest, responseJson)) {
                // The friends response reads this value, so it must be set before that reply
                // arrives to be shown.
                this.manager.specificFriend = FriendFactory.parseRelationUserItem(responseJson);
            }
        }
    }
}
