/*
 * Applies a publisher-list reply for MODE_FOCUS_PERSONAL to the manager. A current, error-free
 * reply replaces the displayed page with the parsed publisherDetailList entries and advances
 * resultCount, and the listener then gets the paging state. Other replies report failure, and
 * replies for an older key are ignored.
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

class SearchFriendManager$SearchFocusPersonalResponse implements INetResponse {
    private String requestKey;
    private SearchFriendManager manager;
    
    public SearchFriendManager$SearchFocusPersonalResponse(SearchFriendManager manager, String requestKey) {
        this.manager=manager;
        this.requestKey = requestKey;
    }
    
    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue obj) {
        new StringBuilder("SearchFocusPersonalResponse obj = ").append(obj.toJsonString());
        // Stale replies are dropped before hasMoreResults or displayedResults are touched.
        if (!this.requestKey.equals(this.manager.currentSearchKey)) {return;}
        
        if (obj instanceof JsonObject) {
            JsonObject responseJson = (JsonObject) obj;
            if (Methods.noError(iNetRequest, responseJson)) {
                // Example: total 25 with resultCount 20 gives 25 > 40, which is false, so there is
                // no further page.
                this.manager.hasMoreResults = (responseJson.getNum("total") > this.manager.resultCount + 20);

                List<FriendItem> tempFriendItems = null;
                // A missing or empty list leaves the display as searchFromNet cleared it.
                JsonArray jsonArray = responseJson.getJsonArray("publisherDetailList");
                
                if (jsonArray != null && jsonArray.size() > 0) {
                    // Entries are parsed as type 23, the same item type the subscriber list uses.
                    tempFriendItems = SearchFriendManager.parseFriendItems(jsonArray, 23);
                    if (tempFriendItems != null) {
                        new StringBuilder("SearchFocusPersonalResponse tempFriendItems.size = ")
                                .append(tempFriendItems.size());
                        // For example, 20 entries raise resultCount from 20 to 40.
                        this.manager.displayedResults.clear();
                        this.manager.displayedResults.addAll(tempFriendItems);
                        this.manager.resultCount += this.manager.displayedResults.size();
                    }
                }
                
                // This is reached on success whether or not entries were added.
                if (this.manager.loadListener != null) {
                    this.manager.loadListener.onHasMoreChanged(this.manager.hasMoreResults);
                }
                
            } else {
                // Error replies report a failed search.
                if (this.manager.loadListener != null) {
                    this.manager.loadListener.onSearchFailed();
                }
            }
        } else if (this.manager.loadListener != null) {
            // Non-object replies are reported as failures too.
            this.manager.loadListener.onSearchFailed();
        }
    }
}
