/*
 * Handles the friend-search response. For an error-free object it sets hasMore from the server's
 * total, parses the friends array as type 0 items, adds their count to loadedCount and posts them
 * to the adapter. An API error clears hasMore and records error_msg with hasError. Whatever the
 * outcome, including a reply that is not a JSON object, it then posts $6 to refresh the view.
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

class SearchFriendResultFragment$2 implements INetResponse {
    final boolean isLoadMore;
    final SearchFriendResultFragment fragment;

    SearchFriendResultFragment$2(SearchFriendResultFragment searchFriendResultFragment, boolean loadMore) {
        this.fragment = searchFriendResultFragment;
        this.isLoadMore = loadMore;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        new StringBuilder("SearchFriendsResponse obj = ").append(jsonValue.toJsonString());
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                SearchFriendResultFragment searchFriendResultFragment = this.fragment;
                boolean more = true;
                // This is checked before loadedCount grows, and allows for this page of 20. With
                // total 45, loadedCount 0 gives 45 <= 20 false and loadedCount 20 gives 45 <= 40
                // false, so hasMore stays true. At loadedCount 40 it gives 45 <= 60, so hasMore
                // turns false.
                if (jsonObject.getNum("total") <= this.fragment.loadedCount + 20) {
                    more = false;
                }
                searchFriendResultFragment.hasMore = more;
                JsonArray array = jsonObject.getJsonArray("friends");
                if (array == null || array.size() <= 0) {
                    this.fragment.hasMore = false;
                } else {
                    List results = SearchFriendManager.parseFriendItems(array, 0);
                    if (results != null) {
                        this.fragment.loadedCount += results.size();
                        // This is posted before $6, so the adapter already holds these rows when
                        // $6 checks its count.
                        RenrenApplication.getApplicationHandler().post(new SearchFriendResultFragment$2$1(this, results));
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
