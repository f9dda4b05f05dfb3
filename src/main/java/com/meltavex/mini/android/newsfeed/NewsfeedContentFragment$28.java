/*
 * Runnable that, when run, calls notifyDataSetChanged on the fragment's feed adapter, so the feed
 * list redraws its rows from the adapter's current data.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$28 implements Runnable {
	private NewsfeedContentFragment newsfeedContentFragment2;

	NewsfeedContentFragment$28(NewsfeedContentFragment newsfeedContentFragment) {
	    this.newsfeedContentFragment2 = newsfeedContentFragment;
	}

	@Override
	public void run() {
	    this.newsfeedContentFragment2.feedAdapter.notifyDataSetChanged();

	}

}
