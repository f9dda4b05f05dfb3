/*
 * Handles the public-page search response. An error-free object sets hasMore from count, parses
 * page_list as type 1 items, adds them to loadedCount and posts them to the adapter. An API error
 * clears hasMore and stores error_msg and hasError. The refresh runnable $6 is posted in every
 * case, even when the reply is not a JSON object.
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

class SearchFriendResultFragment$3 implements INetResponse {
    final boolean isLoadMore;
    final SearchFriendResultFragment fragment;

    SearchFriendResultFragment$3(SearchFriendResultFragment searchFriendResultFragment, boolean loadMore) {
        this.fragment = searchFriendResultFragment;
        this.isLoadMore = loadMore;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        new StringBuilder("SearchPageResponse obj = ").append(jsonValue.toJsonString());
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                // This is compared before loadedCount is raised. Count 30 with loadedCount 0 gives
                // 30 > 20, so more pages follow; at loadedCount 20 it gives 30 > 40 false.
                this.fragment.hasMore = jsonObject.getNum("count") > this.fragment.loadedCount + 20;
                JsonArray array = jsonObject.getJsonArray("page_list");
                // An empty or missing page_list ends paging even if count promised more.
                if (array == null || array.size() <= 0) {
                    this.fragment.hasMore = false;
                } else {
                    List results = SearchFriendManager.parseFriendItems(array, 1);
                    if (results != null) {
                        this.fragment.loadedCount += results.size();
                        RenrenApplication.getApplicationHandler().post(new SearchFriendResultFragment$3$1(this, results));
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
