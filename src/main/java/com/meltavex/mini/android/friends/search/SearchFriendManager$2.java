/*
 * Receives the network friend list that is requested when the local table had none. An error-free
 * object reply has its friend_list parsed with pinyin keys. The parsed list is copied into the
 * manager's list if that list is still empty, announced to the listener, and passed to a save
 * thread that rewrites the local table.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

// Handles the friend list loaded from the network and stores it locally
class SearchFriendManager$2 implements INetResponse {
    private SearchFriendManager manager;
    SearchFriendManager$2(SearchFriendManager manager) {
        this.manager=manager;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        new StringBuilder(
                "SearchFriendManager.loadMyFriendFromNet -> response = ")
                .append(value.toJsonString());
        // Non-object replies and error replies end here with no listener callback.
        if (value instanceof JsonObject) {
            JsonObject jsonObject = ((JsonObject) value);
            if (Methods.noError(request, jsonObject)) {
                JsonArray friendArrays = jsonObject
                        .getJsonArray("friend_list");
                List friends = SearchFriendManager
                        .parseFriendItemsWithPinyin(friendArrays);
                // A missing or empty friend_list parses to null and skips this block; the else
                // branch below then sends the one load notice.
                if (friends != null) {
                    synchronized (manager) {
                        if (manager.allFriends.isEmpty()) {
                            manager.allFriends.addAll(friends);
                        }
                    }

                    if (manager.loadListener != null) {
                        manager.loadListener.onFriendsLoaded();
                    }
                }

                // For example, a three-friend array is saved by the thread, while an empty one
                // saves nothing and only notifies.
                if (friendArrays != null && friendArrays.size() > 0) {
                  Thread saveThread = new SearchFriendManager$2$1(this,friends);
                    saveThread.start();
                } else {
                    if (manager.loadListener != null) {
                        manager.loadListener.onFriendsLoaded();
                    }
                }
            }
        }
    }
}
