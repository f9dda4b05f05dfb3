/*
 * Handles the official-account search response. An error-free object sets hasMore from list_size,
 * parses account_list as type 22 items, adds their number to loadedCount and posts them to the
 * adapter. An API error clears hasMore and keeps error_msg and hasError for $6. $6 is posted at
 * the end for every reply, including one that is not a JSON object.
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

class SearchFriendResultFragment$5 implements INetResponse {
    final boolean isLoadMore;
    final SearchFriendResultFragment fragment;

    SearchFriendResultFragment$5(SearchFriendResultFragment searchFriendResultFragment, boolean loadMore) {
        this.fragment = searchFriendResultFragment;
        this.isLoadMore = loadMore;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        new StringBuilder("searchAccount obj = ").append(jsonValue.toJsonString());
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                SearchFriendResultFragment searchFriendResultFragment = this.fragment;
                boolean more = true;
                // This uses loadedCount before this page is added. A list_size of 25 at
                // loadedCount 0 gives 25 <= 20 false, so paging continues; at loadedCount 20, 25
                // <= 40 ends it.
                if (jsonObject.getNum("list_size") <= this.fragment.loadedCount + 20) {
                    more = false;
                }
                searchFriendResultFragment.hasMore = more;
                JsonArray array = jsonObject.getJsonArray("account_list");
                if (array == null || array.size() <= 0) {
                    this.fragment.hasMore = false;
                } else {
                    List results = SearchFriendManager.parseFriendItems(array, 22);
                    // A null parse result adds nothing and posts nothing, and $6 still runs below.
                    if (results != null) {
                        this.fragment.loadedCount += results.size();
                        RenrenApplication.getApplicationHandler().post(new SearchFriendResultFragment$5$1(this, results));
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
