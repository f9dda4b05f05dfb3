package com.meltavex.mini.android.profile;


/**
 * Refreshes the feed list, then loads images for the fragment's image key.
 */
class UserFragment$45 implements Runnable {
	private UserFragment owner;

	UserFragment$45(UserFragment fragment) {
		owner = fragment;
	}

	public void run() {
		owner.feedAdapter.notifyDataSetChanged();
		// Reloads the images of the events from the first visible row on.
		owner.feedAdapter.preloadImages(owner.listView.getFirstVisiblePosition());
	}
}
