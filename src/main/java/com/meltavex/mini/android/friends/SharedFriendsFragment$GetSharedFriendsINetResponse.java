/*
 * Handles the shared-friends reply, which may arrive off the UI thread, so every view change is
 * posted with runOnUiThread. A JSON object that passes Methods.noError either has its friend_list
 * parsed into the fragment's data holder or, when that list is absent or empty, posts the
 * empty-state task; an error object posts the error task. The refresh task $3 is posted for every
 * reply, and during a pull refresh the list header is also closed.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SharedFriendsFragment$GetSharedFriendsINetResponse implements INetResponse {
    /**
     * Package-visible so the posted Runnables can reach the fragment's views, adapter and flags.
     */
    final SharedFriendsFragment fragment;

    SharedFriendsFragment$GetSharedFriendsINetResponse(SharedFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, final JsonValue response) {
        // Any reply that is not a JSON object skips parsing and goes straight to the refresh task
        // below.
        if (response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) response;
            if (Methods.noError(request, jsonObject)) {
                Methods.log("", "----get shared friend return" + jsonObject);
                JsonArray friendsJsonArray = jsonObject.getJsonArray("friend_list");
                // The empty case does not touch the data holder, so its earlier contents stay in
                // place.
                if (friendsJsonArray == null || friendsJsonArray.size() <= 0) {
                    this.fragment.runOnUiThread(new SharedFriendsFragment$GetSharedFriendsINetResponse$1(this));
                } else {
                    // Runs on the calling thread and finishes before $3 is posted below, so the
                    // adapter's refreshData sees the new list.
                    this.fragment.applyFriendList(friendsJsonArray);
                }
            } else {
                final String errorMsg = jsonObject.getString("error_msg");
                this.fragment.runOnUiThread(
                        new SharedFriendsFragment$GetSharedFriendsINetResponse$2(this, jsonObject, errorMsg));
            }
        }
        this.fragment.runOnUiThread(new SharedFriendsFragment$GetSharedFriendsINetResponse$3(this));
        // Only a pull-down refresh has a header to close; like the other UI work, this call is
        // posted.
        if (this.fragment.refreshing) {
            this.fragment.runOnUiThread(() -> this.fragment.layoutHolder.friendListView.refreshComplete());
        }
    }
}
