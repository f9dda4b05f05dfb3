/*
 * Handles the shared-friends response for tab 1 when privacy is 1. A non-empty friend_list is
 * parsed into atFriendList and marked as shared, so the loader can reuse it and the own-friends
 * callback knows to replace it. An empty list shows the empty view, and an error goes to
 * handleError.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AtFriendsFragment$7$1 implements INetResponse {
    private AtFriendsFragment$7 thread;

    AtFriendsFragment$7$1(AtFriendsFragment$7 thread) {
        this.thread = thread;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        this.thread.fragment.forceRefresh = false;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            // The array is logged before any check, including when it is null.
            JsonArray sharedFriendsArray = jsonObject.getJsonArray("friend_list");
            Methods.logInfo("", "---get shared at friend==" + sharedFriendsArray);
            if (sharedFriendsArray == null || sharedFriendsArray.size() <= 0) {
                this.thread.fragment.applyFriendArray(null);
                this.thread.fragment.setEmpty();
                this.thread.fragment.refreshListOnUi();
            } else {
                // Cleared first; with currentTab 1, applyFriendArray then assigns the parsed list
                // to atFriendList.
                if (this.thread.fragment.atFriendList != null && this.thread.fragment.atFriendList.size() > 0) {
                    this.thread.fragment.atFriendList.clear();
                }
                this.thread.fragment.setEmptyViewVisible(false);
                this.thread.fragment.applyFriendArray(sharedFriendsArray);
                // Set only for a filled response, so an empty one never lets the loader skip the
                // network.
                this.thread.fragment.sharedFriendsLoaded = true;
                this.thread.fragment.runOnUiThread(new AtFriendsFragment$7$1$1(this));
            }
            // Ends the pull-down refresh state for both outcomes of a valid response.
            this.thread.fragment.layoutHolder.friendListView.refreshComplete();
        } else {
            this.thread.fragment.handleError(jsonObject);
        }
        // Runs on every path so the adapter reloads.
        this.thread.fragment.refreshListOnUi();
    }
}
