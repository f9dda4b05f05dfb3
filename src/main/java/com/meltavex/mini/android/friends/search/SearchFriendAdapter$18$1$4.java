/*
 * UI-thread step after a network error: it restores the button's enabled and clickable state and
 * redraws the list, showing no message.
 */
package com.meltavex.mini.android.friends.search;

class SearchFriendAdapter$18$1$4 implements Runnable {
	private SearchFriendAdapter$18$1 networkHandler;

	SearchFriendAdapter$18$1$4(final SearchFriendAdapter$18$1 searchFriendAdapter$18$1) {
		this.networkHandler = searchFriendAdapter$18$1;
	}

	@Override
	public void run() {
		this.networkHandler.netResponse.button.setEnabled(true);
		this.networkHandler.netResponse.button.setClickable(true);
		this.networkHandler.netResponse.adapter.notifyDataSetChanged();
	}
}
