/*
 * Runnable that, when run, signals the fragment's feed adapter that its data changed, so the list
 * view rebinds every visible row from current adapter data.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$29 implements Runnable {
	private NewsfeedContentFragment newsfeedContentFragment2;

	NewsfeedContentFragment$29(NewsfeedContentFragment newsfeedContentFragment) {
	    this.newsfeedContentFragment2 = newsfeedContentFragment;
	}

	@Override
	public void run() {
	    this.newsfeedContentFragment2.feedAdapter.notifyDataSetChanged();

	}

}
