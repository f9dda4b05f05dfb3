/*
 * Applies a page search reply. Current, error-free replies add page_list entries, parsed as type
 * 1. In the aggregated modes they form a compact section; in the other modes they form a
 * replacement page that advances resultCount. The listener then gets the paging state. Errors and
 * non-object replies report failure, and replies for an older key are dropped.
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

class SearchFriendManager$SearchPageResponse implements INetResponse {
    private String requestKey;
    private int searchType;
    private SearchFriendManager manager;

    public SearchFriendManager$SearchPageResponse(SearchFriendManager manager, String requestKey, int searchType) {
        this.manager=manager;
        this.requestKey = requestKey;
        this.searchType = searchType;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue obj) {
        new StringBuilder("SearchPageResponse obj = ").append(obj.toJsonString());

        if (!this.requestKey.equals(this.manager.currentSearchKey)) {return;}

        // The source is marked done before the reply is inspected, so errors also count toward
        // isAllSearchDone.
        this.manager.pageSearchDone = true;
        if (obj instanceof JsonObject) {
            JsonObject responseJson = (JsonObject) obj;
            if (Methods.noError(iNetRequest, responseJson)) {
                // The total comes from count; for example, 41 with resultCount 20 gives 41 > 40,
                // so there is another page.
                this.manager.hasMoreResults = responseJson.getNum("count") > this.manager.resultCount + 20;
                List<FriendItem> tempFriendItems = null;
                JsonArray jsonArray = responseJson.getJsonArray("page_list");
                if (jsonArray != null && jsonArray.size() > 0) {
                    tempFriendItems = SearchFriendManager.parseFriendItems(jsonArray, 1);

                    if (tempFriendItems != null) {
                        if (this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY
                                || this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY_ALT
                                || this.manager.mMode == SearchFriendManager$SearchMode.MODE_DEFAULT) {
                            // searchType is the caller's page, kept from before requestSearchPage
                            // forced page one in these modes.
                            if (this.searchType == 1) {
                                FriendItem tempFriendItem = new FriendItem();
                                tempFriendItem.type = 20;
                                tempFriendItems.add(0, tempFriendItem);
                            }
                            // A header plus two pages makes 3 items, so there is no footer; a
                            // header plus three makes 4, so a footer follows.
                            if (tempFriendItems.size() >= 4) {
                                FriendItem tempFriendItem = new FriendItem();
                                tempFriendItem.type = 21;
                                tempFriendItems.add(tempFriendItem);
                            }

                            // The section is appended after earlier sections, and paging is off
                            // for the compact view.
                            this.manager.displayedResults.addAll(tempFriendItems);
                            this.manager.hasMoreResults = false;
                        } else {
                            // For example, on page two of MODE_PAGE, 20 entries replace the first
                            // page and resultCount goes from 20 to 40.
                            this.manager.displayedResults.clear();
                            this.manager.displayedResults.addAll(tempFriendItems);
                            this.manager.resultCount += this.manager.displayedResults.size();
                        }
                    }
                }

                // This is also reached when page_list was missing or empty, and then the display
                // is unchanged.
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
            // Non-object replies count as failures.
            this.manager.loadListener.onSearchFailed();
        }
    }
}
