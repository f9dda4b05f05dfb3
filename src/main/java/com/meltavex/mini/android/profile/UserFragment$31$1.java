/*
 * Rebuilds the shared-friends list on the UI thread from the "friend_list" array, shows a toast if
 * the response check fails, and always refreshes the shared-friends view at the end.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.model.StrangerSharedFriend;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class UserFragment$31$1 implements Runnable {
	private UserFragment$31 owner;
	private INetRequest request;
	private JsonObject jsonObject;
	private JsonArray friendList;

	UserFragment$31$1(UserFragment$31 o, INetRequest request,
			JsonObject jsonObject, JsonArray friendList) {
		owner = o;
		this.request = request;
		this.jsonObject = jsonObject;
		this.friendList = friendList;
	}

	public void run() {
		if (Methods.checkResponse(request, jsonObject)) {
			// A null or empty list leaves the earlier entries in place, because clear runs only
			// when there is at least one new friend.
			if (friendList != null && friendList.size() > 0) {
				owner.owner.sharedFriendsList.clear();
				int len = friendList.size();
				for (int i = 0; i < len; i++) {
					JsonObject jsonObject = (JsonObject) friendList
							.get(i);
					StrangerSharedFriend friend = new StrangerSharedFriend(
							jsonObject);
					owner.owner.sharedFriendsList.add(friend);
				}
			}
		} else {
			Methods.showToast("获取共同好友失败", false);
		}
		// Runs after both success and failure, so the view shows whatever list is current.
		owner.owner.updateSharedFriends();
	}
}
