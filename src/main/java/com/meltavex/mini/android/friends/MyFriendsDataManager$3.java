/*
 * Handles the friend-list network reply started by fetchFriendListFromNet. A JSON object that
 * passes Methods.noError has its friend_list array parsed, saved to the database and installed in
 * the manager, after which every queued request is answered. A server error goes to notifyError
 * and any reply that is not an object goes to notifyFailed. Whatever the branch, loading is
 * cleared last so the next requestFriendList can start a new fetch.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

class MyFriendsDataManager$3 implements INetResponse {
	private MyFriendsDataManager manager;

	MyFriendsDataManager$3(MyFriendsDataManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		if (response instanceof JsonObject) {
			new StringBuilder("getFriendListFromNet response = ").append(
					response.toJsonString());
			JsonObject jsonObj = (JsonObject) response;
			if (Methods.noError(request, jsonObj)) {
				JsonArray contents = jsonObj.getJsonArray("friend_list");
				// An absent or empty array counts as an empty friend list: the stored table and
				// memory are wiped, yet waiting callers get onFailed rather than onLoaded.
				if (contents != null && contents.size() > 0) {
					List<FriendItem> friendList = manager.parseFriends(contents);
					// A non-empty array that parses to no items still ends in notifyLoaded, with
					// the previous friendItems unchanged.
					if (friendList != null && friendList.size() > 0) {
						manager.saveFriendsToDb(friendList);
						manager.setFriends(friendList);
						PinyinUtils.onFriendListChanged();
					}
					manager.notifyLoaded();
				} else {
					PinyinUtils.onFriendListChanged();
					List<FriendItem> friendList = new ArrayList<FriendItem>();
					manager.saveFriendsToDb(friendList);
					manager.setFriends(friendList);
					manager.notifyFailed();
				}
			} else {
				manager.notifyError(jsonObj);
			}
		} else {
			manager.notifyFailed();
		}
		manager.loading = false;
	}
}
