/*
 * UI-thread step after a reply whose result is not 1: it makes the button enabled and clickable
 * again and redraws the list.
 */
package com.meltavex.mini.android.friends.search;

class SearchFriendAdapter$18$1$3 implements Runnable {
	private SearchFriendAdapter$18$1 networkHandler;

	SearchFriendAdapter$18$1$3(final SearchFriendAdapter$18$1 searchFriendAdapter$18$1) {
		this.networkHandler = searchFriendAdapter$18$1;
	}

	@Override
	public void run() {
		this.networkHandler.netResponse.button.setEnabled(true);
		this.networkHandler.netResponse.button.setClickable(true);
		this.networkHandler.netResponse.adapter.notifyDataSetChanged();
	}
}
