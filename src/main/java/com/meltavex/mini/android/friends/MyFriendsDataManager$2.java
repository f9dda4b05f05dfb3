/*
 * Database-side step of getFriendListAsync: it asks the manager whether stored friends exist,
 * which also loads them into memory, and hands friendItems to the caller if so; otherwise it falls
 * back to a network request for the same caller.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class MyFriendsDataManager$2 extends NoArgDBRequest {
	private MyFriendsDataManager manager;
	private MyFriendsDataManager$ILoadFriendListRequest request;

	MyFriendsDataManager$2(MyFriendsDataManager manager,
			MyFriendsDataManager$ILoadFriendListRequest request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public final void dbOperation() {
		if (manager.hasFriends()) {
			// 数据库中有数据
			if (request != null) {
				request.onLoaded(manager.friendItems);
			}
			return;
		}
		// 没有数据，去服务器端取一下试试
		manager.requestFriendList(request, false);
	}
}
