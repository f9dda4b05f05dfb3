/*
 * Handles the response to the frequent @ friends request made by the tab 0 loader. A valid,
 * non-empty at_list is parsed into atCacheList through applyFriendArray, and an empty or missing
 * one shows the empty view. For the logged-in user's own list, the parsed friends are also written
 * to the database on a background thread. Errors go to handleError.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AtFriendsFragment$5$1 implements INetResponse {
    final AtFriendsFragment$5 thread;

    AtFriendsFragment$5$1(AtFriendsFragment$5 thread) {
        this.thread = thread;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // Cleared first, so the next visit to the tab may reuse the cache whatever this response
        // holds.
        this.thread.fragment.forceRefresh = false;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            JsonArray atListArray = jsonObject.getJsonArray("at_list");
            if (atListArray == null || atListArray.size() <= 0) {
                this.thread.fragment.applyFriendArray(null);
                this.thread.fragment.setEmpty();
                this.thread.fragment.refreshListOnUi();
            } else {
                // The old entries are dropped, and applyFriendArray then assigns the newly parsed
                // list to atCacheList.
                if (this.thread.fragment.atCacheList != null && this.thread.fragment.atCacheList.size() > 0) {
                    this.thread.fragment.atCacheList.clear();
                }
                this.thread.fragment.setEmptyViewVisible(false);
                this.thread.fragment.applyFriendArray(atListArray);
                this.thread.fragment.runOnUiThread(new AtFriendsFragment$5$1$1(this));
            }
            this.thread.fragment.layoutHolder.friendListView.refreshComplete();
            // userId is 0 when privacy is 0, so either check means the list belongs to the
            // logged-in user.
            if (this.thread.fragment.userId == 0 || this.thread.fragment.userId == Variables.user_id) {
                // Nothing is stored when parsing gave no friends; this early return also skips the
                // refresh at the end.
                if (this.thread.fragment.atCacheList == null || this.thread.fragment.atCacheList.size() == 0) {
                    return;
                }
                // 将缓存写入数据库中
                new AtFriendsFragment$5$1$2(this).start();
            }
        } else {
            this.thread.fragment.handleError(jsonObject);
        }
        // Runs after errors as well, so the adapter reloads and ticks are restored.
        this.thread.fragment.refreshListOnUi();
    }
}
