/*
 * Runnable that, when run, tells the fragment's feed adapter its data changed, so the feed list
 * rebinds its rows from the adapter's current contents.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$27 implements Runnable {
	NewsfeedContentFragment newsfeedContentFragment2;

	NewsfeedContentFragment$27(NewsfeedContentFragment newsfeedContentFragment) {
	    this.newsfeedContentFragment2 = newsfeedContentFragment;
	}

	@Override
	public void run() {
	    this.newsfeedContentFragment2.feedAdapter
			    .notifyDataSetChanged();

	}

}
