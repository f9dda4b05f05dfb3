/*
 * UI-thread step for a reply whose result is 1 but whose successed is not. It re-enables the
 * button, redraws the list, and shows the same toast string as the success path, without marking
 * the item as a friend.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.utils.Methods;

class SearchFriendAdapter$18$1$2 implements Runnable {
	private SearchFriendAdapter$18$1 networkHandler;

	SearchFriendAdapter$18$1$2(final SearchFriendAdapter$18$1 searchFriendAdapter$18$1) {
		this.networkHandler = searchFriendAdapter$18$1;
	}

	@Override
	public void run() {
		this.networkHandler.netResponse.button.setEnabled(true);
		this.networkHandler.netResponse.button.setClickable(true);
		this.networkHandler.netResponse.adapter.notifyDataSetChanged();
		Methods.showToast(this.networkHandler.netResponse.adapter.mContext
				.getResources().getString(2131755595), true);
	}
}
