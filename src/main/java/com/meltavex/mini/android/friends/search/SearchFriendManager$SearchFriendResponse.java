/*
 * Applies a friend search reply to the manager's shared results and decides how the separately
 * fetched exact-id match is shown. In the aggregated modes, the friends become a section inserted
 * at the front of displayedResults; on page one it is led by a header with the exact match right
 * after it. The section loses its fifth item and is closed by a footer once it reaches four items.
 * In the other modes the reply replaces the displayed page and advances resultCount. On a
 * first-page aggregated search, an exact match is shown even when the friend list is empty or the
 * reply is an error.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

class SearchFriendManager$SearchFriendResponse implements INetResponse {
    private String requestKey;
    private int searchType;
    private SearchFriendManager manager;

    public SearchFriendManager$SearchFriendResponse(SearchFriendManager manager, String requestKey, int searchType) {
        this.manager=manager;
        this.requestKey = requestKey;
        this.searchType = searchType;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue obj) {
        new StringBuilder("SearchFriendsResponse obj = ").append(obj.toJsonString());

        // A reply for an older key is dropped, leaving friendSearchDone as it was.
        if (!this.requestKey.equals(this.manager.currentSearchKey)) {return;}

        this.manager.friendSearchDone = true;
        if (obj instanceof JsonObject) {
            JsonObject responseJson = (JsonObject) obj;
            new StringBuilder("SearchFriendResponse ")
                    .append(responseJson.toJsonString());
            if (Methods.noError(iNetRequest, responseJson, false)) {
                // For example, total 50 with resultCount 20 gives 50 > 40, so there are more
                // pages; the aggregated branch overrides this to false.
                this.manager.hasMoreResults = responseJson.getNum("total") > this.manager.resultCount
                        + 20;

                List<FriendItem> tempFriendItems = null;
                FriendItem tempFriendItem;
                JsonArray jsonArray = responseJson.getJsonArray("friends");
                if (jsonArray != null && jsonArray.size() > 0) {

                    // Type 0 parsing keeps every array element.
                    tempFriendItems = SearchFriendManager.parseFriendItems(jsonArray, 0);
                    if (tempFriendItems != null) {
                        new StringBuilder("SearchFriendsResponse tempFriendItems.size = ").append(tempFriendItems.size());
                        if (this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY || this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY_ALT
                                || this.manager.mMode == SearchFriendManager$SearchMode.MODE_DEFAULT) {
                            // searchType is the caller's page number, captured before
                            // requestSearchFriends forced page one, so the header and exact match
                            // appear only on a first-page search.
                            if (this.searchType == 1) {
                                tempFriendItem = new FriendItem();
                                tempFriendItem.type = 20;
                                tempFriendItems.add(0, tempFriendItem);
                                // Reads specificFriend as it stands when this reply lands, as set
                                // by the exact-id handler.
                                if (this.manager.specificFriend != null) {
                                    tempFriendItems.add(1, this.manager.specificFriend);
                                }
                            }
                            // Trace with a header, an exact match and three friends: that makes
                            // five items, so index 4 (the third friend) is removed and four
                            // remain.
                            if (tempFriendItems.size() >= 5) {
                                tempFriendItems.remove(4);
                            }
                            // Those four items then get a footer, giving five; a header with two
                            // friends stays at three items.
                            if (tempFriendItems.size() >= 4) {
                                tempFriendItem = new FriendItem();
                                tempFriendItem.type = 21;
                                tempFriendItems.add(tempFriendItem);
                            }

                            tempFriendItems.size();
                            // Inserting at index 0 puts the friend section ahead of the sections
                            // the other handlers append, whatever order the replies arrive in.
                            this.manager.displayedResults.addAll(0, tempFriendItems);
                            this.manager.hasMoreResults = false;
                        } else {
                            // In paged modes the page replaces the display; for example, 20
                            // friends move resultCount from 0 to 20.
                            this.manager.displayedResults.clear();
                            this.manager.displayedResults.addAll(tempFriendItems);
                            this.manager.resultCount += this.manager.displayedResults.size();
                        }
                    }

                } else {
                    // When no friends are found on a first-page aggregated search, the exact match
                    // still appears under a header, without a footer.
                    if ((this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY
                            || this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY_ALT
                            || this.manager.mMode == SearchFriendManager$SearchMode.MODE_DEFAULT)
                            && (this.searchType == 1)
                            && (this.manager.specificFriend != null)) {
                        tempFriendItems = new ArrayList<FriendItem>();
                        FriendItem header = new FriendItem();
                        header.type = 20;
                        tempFriendItems.add(header);
                        tempFriendItem = this.manager.specificFriend;
                        tempFriendItems.add(tempFriendItem);

                        tempFriendItems.size();
                        this.manager.displayedResults.addAll(0, tempFriendItems);
                        this.manager.hasMoreResults = false;
                    }
                }

                // The success paths, including an empty list with no exact match, end by reporting
                // the paging state.
                if (this.manager.loadListener != null) {
                    this.manager.loadListener.onHasMoreChanged(this.manager.hasMoreResults);
                }

            } else {
                // An error reply in the same first-page aggregated case still shows the exact
                // match and reports no more pages instead of failing.
                if ((this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY
                        || this.manager.mMode == SearchFriendManager$SearchMode.MODE_NEARBY_ALT
                        || this.manager.mMode == SearchFriendManager$SearchMode.MODE_DEFAULT)
                        && (this.searchType == 1)
                        && (this.manager.specificFriend != null)) {
                    List<FriendItem> tempFriendItems = new ArrayList<FriendItem>();
                    FriendItem tempFriendItem = new FriendItem();
                    tempFriendItem.type = 20;
                    tempFriendItems.add(tempFriendItem);
                    tempFriendItem = this.manager.specificFriend;
                    tempFriendItems.add(tempFriendItem);

                    tempFriendItems.size();
                    this.manager.displayedResults.addAll(0, tempFriendItems);
                    this.manager.hasMoreResults = false;

                    if (this.manager.loadListener != null) {
                        this.manager.loadListener.onHasMoreChanged(this.manager.hasMoreResults);
                    }
                    return;
                }

                // Any other error reply is a failed search.
                if (this.manager.loadListener != null) {
                    this.manager.loadListener.onSearchFailed();
                }
            }
        }
    }
}
