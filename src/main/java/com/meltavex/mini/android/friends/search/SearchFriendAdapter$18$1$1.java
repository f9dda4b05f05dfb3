/*
 * UI-thread step for a reply where both result and successed are 1. It marks the item as a friend,
 * redraws the list, shows a toast, and sets the follow state for the user id to true in
 * PublicServiceSettingFragment.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.utils.Methods;

class SearchFriendAdapter$18$1$1 implements Runnable {
	private SearchFriendAdapter$18$1 networkHandler;

	SearchFriendAdapter$18$1$1(final SearchFriendAdapter$18$1 searchFriendAdapter$18$1) {
		this.networkHandler = searchFriendAdapter$18$1;
	}

	@Override
	public void run() {
		// The flag is set before notifyDataSetChanged so that the redraw sees the new state.
		this.networkHandler.netResponse.item.isFriend = true;
		this.networkHandler.netResponse.adapter.notifyDataSetChanged();
		Methods.showToast(this.networkHandler.netResponse.adapter.mContext
				.getResources().getString(2131755595), true);
		PublicServiceSettingFragment.updateFollowState(
				String.valueOf(this.networkHandler.netResponse.userId), true);
	}
}
