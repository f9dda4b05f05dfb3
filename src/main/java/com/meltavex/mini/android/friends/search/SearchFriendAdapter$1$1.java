/*
 * Runnable posted to the UI thread that makes the outer listener's adapter redraw its rows after a
 * relation change.
 */
package com.meltavex.mini.android.friends.search;

class SearchFriendAdapter$1$1 implements Runnable {
	private SearchFriendAdapter$1 listener;

	SearchFriendAdapter$1$1(SearchFriendAdapter$1 searchFriendAdapter$1) {
		this.listener = searchFriendAdapter$1;
	}

	@Override
	public void run() {
		this.listener.adapter.notifyDataSetChanged();
	}
}
