/*
 * Handles the page-list response for tab 2. A non-empty page_list replaces pageCacheList through
 * applyFriendArray, an empty or missing one shows the empty view, and an error goes to
 * handleError.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AtFriendsFragment$6$1 implements INetResponse {
    private AtFriendsFragment$6 thread;

    AtFriendsFragment$6$1(AtFriendsFragment$6 thread) {
        this.thread = thread;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // Reset before parsing so the next visit to the tab can reuse the cache.
        this.thread.fragment.forceRefresh = false;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            JsonArray pageListArray = jsonObject.getJsonArray("page_list");
            if (pageListArray == null || pageListArray.size() <= 0) {
                this.thread.fragment.applyFriendArray(null);
                this.thread.fragment.setEmpty();
                this.thread.fragment.refreshListOnUi();
            } else {
                // Cleared before applyFriendArray assigns the newly parsed list.
                if (this.thread.fragment.pageCacheList != null && this.thread.fragment.pageCacheList.size() > 0) {
                    this.thread.fragment.pageCacheList.clear();
                }
                this.thread.fragment.setEmptyViewVisible(false);
                this.thread.fragment.applyFriendArray(pageListArray);
                this.thread.fragment.runOnUiThread(new AtFriendsFragment$6$1$1(this));
            }
            // Ends the pull-down refresh state in both the empty and the filled case.
            this.thread.fragment.layoutHolder.friendListView.refreshComplete();
        } else {
            this.thread.fragment.handleError(jsonObject);
        }
        // Reached on every path, so the adapter reloads and selection ticks are restored.
        this.thread.fragment.refreshListOnUi();
    }
}
