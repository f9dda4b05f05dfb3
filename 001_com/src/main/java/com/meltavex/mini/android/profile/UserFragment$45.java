package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.newsfeed.NewsFeedImageController;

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
		NewsFeedImageController.getInstance().loadImages(
				owner.getImageKey());
	}
}
