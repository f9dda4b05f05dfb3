/*
 * Callbacks a friend-list load ends with: the loaded list, the server's error object, or a plain
 * failure.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

public interface MyFriendsDataManager$ILoadFriendListRequest {
	void onLoaded(List<FriendItem> friendList);

	void onError(JsonObject jsonObject);

	void onFailed();
}
