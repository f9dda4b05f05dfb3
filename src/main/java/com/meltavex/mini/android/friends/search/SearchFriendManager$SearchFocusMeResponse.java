/*
 * Applies a subscriber-list reply, used by both MODE_FOCUS_ME and MODE_FOCUS_ME_ALT. A current,
 * error-free reply replaces the displayed page with the parsed subscriberDetailList entries and
 * advances resultCount. Failures go to onSearchFailed.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class SearchFriendManager$SearchFocusMeResponse implements INetResponse {
    private String requestKey;
    private SearchFriendManager manager;
    public SearchFriendManager$SearchFocusMeResponse(SearchFriendManager manager, String requestKey) {
        this.manager=manager;
        this.requestKey = requestKey;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue obj) {
        new StringBuilder("SearchFocusMeResponse obj = ").append(obj.toJsonString());
        // Replies for an older key are dropped before any state changes.
        if (!this.requestKey.equals(this.manager.currentSearchKey)) {
            return;
        }


        if (obj instanceof JsonObject) {
            JsonObject responseJson = (JsonObject) obj;
            if (Methods.noError(iNetRequest, responseJson)) {
                // Example: total 30 with resultCount 0 gives 30 > 20, so another page exists.
                this.manager.hasMoreResults = responseJson.getNum("total") > this.manager.resultCount + 20;
                List<FriendItem> tempFriendItems = null;
                JsonArray jsonArray = responseJson.getJsonArray("subscriberDetailList");
                if (jsonArray != null && jsonArray.size() > 0) {
                    tempFriendItems = SearchFriendManager.parseFriendItems(jsonArray, 23);
                    if (tempFriendItems != null) {
                        new StringBuilder("SearchFocusPersonalResponse tempFriendItems.size = ")
                                .append(tempFriendItems.size());
                        // The displayed list holds one page at a time, while resultCount keeps the
                        // total shown so far.
                        this.manager.displayedResults.clear();
                        this.manager.displayedResults.addAll(tempFriendItems);
                        this.manager.resultCount += this.manager.displayedResults.size();
                    }
                }
                // An error-free reply with no entries still reports the paging state and returns
                // here.
                if (this.manager.loadListener != null) {this.manager.loadListener.onHasMoreChanged(this.manager.hasMoreResults);}
                return;
            }
            // A server error or a non-object reply reaches this line.
        }
        if (this.manager.loadListener != null) {this.manager.loadListener.onSearchFailed();}
        return;
    }
}
