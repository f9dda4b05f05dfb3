/*
 * Handles the nearby-group search response. Unlike the other searches, paging follows the server's
 * has_more flag rather than a total. The group_list array is parsed as type 16 items, counted into
 * loadedCount and posted to the adapter. An API error clears hasMore and saves error_msg with
 * hasError, and $6 is posted afterwards whatever the reply was.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class SearchFriendResultFragment$4 implements INetResponse {
    final boolean isLoadMore;
    final SearchFriendResultFragment fragment;

    SearchFriendResultFragment$4(SearchFriendResultFragment searchFriendResultFragment, boolean loadMore) {
        this.fragment = searchFriendResultFragment;
        this.isLoadMore = loadMore;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        new StringBuilder("SearchLBSGroupResponse obj = ").append(jsonValue.toJsonString());
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                SearchFriendResultFragment searchFriendResultFragment = this.fragment;
                boolean more = true;
                // The number is truncated to int, and only exactly 1 means more pages. A value of
                // 1 or 1.7 keeps paging, while 0 or 2 stops it.
                if (((int) jsonObject.getNum("has_more")) != 1) {
                    more = false;
                }
                searchFriendResultFragment.hasMore = more;
                JsonArray array = jsonObject.getJsonArray("group_list");
                if (array == null || array.size() <= 0) {
                    this.fragment.hasMore = false;
                } else {
                    List results = SearchFriendManager.parseFriendItems(array, 16);
                    if (results != null) {
                        // loadedCount plays no part in this search's hasMore, but it is still kept
                        // in step with the rows received.
                        this.fragment.loadedCount += results.size();
                        RenrenApplication.getApplicationHandler().post(new SearchFriendResultFragment$4$1(this, results));
                    }
                }
            } else {
                this.fragment.hasMore = false;
                this.fragment.errorMessage = jsonObject.getString("error_msg");
                this.fragment.hasError = true;
            }
        }
        RenrenApplication.getApplicationHandler().post(new SearchFriendResultFragment$6(this.fragment));
    }
}
