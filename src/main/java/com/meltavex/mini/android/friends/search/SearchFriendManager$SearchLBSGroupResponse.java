/*
 * Applies a location-based group search reply. Paging comes from the server's has_more flag rather
 * than from a total, and group_list entries are parsed as type 16. The entries use the same
 * aggregated or paged layout as the page and account handlers. An absent or empty list clears
 * hasMoreResults, and error or non-object replies report failure. Replies for an older key are
 * ignored.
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

class SearchFriendManager$SearchLBSGroupResponse implements INetResponse {
    private String requestKey;
    private int searchType;
    private SearchFriendManager manager;

    public SearchFriendManager$SearchLBSGroupResponse(SearchFriendManager manager, String requestKey, int searchType) {
        this.manager=manager;
        this.requestKey = requestKey;
        this.searchType = searchType;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue obj) {
        new StringBuilder("SearchLBSGroupResponse obj = ").append(obj.toJsonString());
        if (!this.requestKey.equals(this.manager.currentSearchKey)) {
            return;
        }
        // This is set before parsing, so a current error reply still counts as finished.
        this.manager.lbsSearchDone = true;
        if (obj instanceof JsonObject) {
            JsonObject responseJson = (JsonObject) obj;
            new StringBuilder("SearchLBSGroupResponse ").append(responseJson.toJsonString());
            if (Methods.noError(iNetRequest, responseJson)) {

                if (searchType == 1) {
                    responseJson.getNum("count");
                }
                // Only a value of exactly 1 means more; 0 or any other number leaves
                // hasMoreResults false.
                int hasMore = (int) (responseJson.getNum("has_more"));
                if (hasMore == 1) {
                    this.manager.hasMoreResults = true;
                } else {
                    this.manager.hasMoreResults = false;
                }

                List<FriendItem> tempFriendItems = null;
                JsonArray jsonArray = responseJson.getJsonArray("group_list");
                if (jsonArray != null && jsonArray.size() > 0) {
                    tempFriendItems = SearchFriendManager.parseFriendItems(jsonArray, 16);

                    if (tempFriendItems != null) {
                        if (this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY
                                || this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY_ALT
                                || this.manager.mMode == SearchFriendManager$SearchMode.MODE_DEFAULT) {
                            // searchType holds the page the caller asked for, taken before
                            // requestSearchLbsGroup switched to page zero.
                            if (this.searchType == 1) {
                                FriendItem tempFriendItem = new FriendItem();
                                tempFriendItem.type = 20;
                                tempFriendItems.add(0, tempFriendItem);
                            }
                            // A header plus three groups reaches 4 items and gains a footer,
                            // giving 5.
                            if (tempFriendItems.size() >= 4) {
                                FriendItem tempFriendItem = new FriendItem();
                                tempFriendItem.type = 21;
                                tempFriendItems.add(tempFriendItem);
                            }

                            // The section is appended after whatever sections are already
                            // displayed, and paging is turned off.
                            this.manager.displayedResults.addAll(tempFriendItems);
                            this.manager.hasMoreResults = false;
                        } else {
                            // In paged group mode the page replaces the display and its size is
                            // added to resultCount.
                            this.manager.displayedResults.clear();
                            this.manager.displayedResults.addAll(tempFriendItems);
                            this.manager.resultCount += this.manager.displayedResults.size();
                        }
                    }
                } else {
                    // An absent or empty group_list means no more pages, whatever has_more said.
                    this.manager.hasMoreResults = false;
                }

                // The listener receives the paging state after any successful reply, including an
                // empty one.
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
            // Non-object replies count as a failed search.
            this.manager.loadListener.onSearchFailed();
        }
    }
}
