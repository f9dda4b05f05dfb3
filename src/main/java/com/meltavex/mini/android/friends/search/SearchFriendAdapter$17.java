/*
 * Opens the profile of a row's user by uid and name. Unlike SearchFriendAdapter$12, it does no
 * click logging and no transition animation.
 */
package com.meltavex.mini.android.friends.search;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.profile.UserFragment2;

class SearchFriendAdapter$17 implements View.OnClickListener {
	private SearchFriendAdapter adapter;
	private FriendItem item;

	SearchFriendAdapter$17(final SearchFriendAdapter adapter, final FriendItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(final View view) {
		final Bundle arguments = new Bundle();
		arguments.putLong("uid", this.item.uid);
		arguments.putString("name", this.item.name);
		// Only the uid and name reach the profile; the row's head URL is not passed here.
		UserFragment2.startProfileWithName(this.adapter.mContext,
				this.item.uid, this.item.name);
	}
}
