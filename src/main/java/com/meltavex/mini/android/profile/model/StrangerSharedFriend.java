/*
 * Holds a shared friend's avatar URL, name and user id, which the second constructor reads from a
 * JSON object.
 */
package com.meltavex.mini.android.profile.model;

import com.meltavex.mini.utils.json.JsonObject;

public class StrangerSharedFriend {
	/**
	 * 好友的头像url
	 */
	public String headUrl = "";

	/**
	 * 好友得名字
	 */
	public String name = "";
	/**
	 * 用户id
	 */
	public long userId;

	public StrangerSharedFriend() {
	}

	public StrangerSharedFriend(JsonObject object) {
		// A null object keeps the defaults: empty name and URL, and a user id of zero.
		if (object != null) {
			this.headUrl = object.getString("head_url");
			this.name = object.getString("user_name");
			this.userId = object.getLong("user_id");
		}
	}

}
