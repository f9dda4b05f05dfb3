/*
 * Runnable that calls the fragment's showFestivalTip once $30 has built the festival tip image
 * cache.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$30$1 implements Runnable {
	private NewsfeedContentFragment$30 outer;

	NewsfeedContentFragment$30$1(NewsfeedContentFragment$30 outer) {
	    this.outer = outer;
	}

	public void run() {
	    this.outer.fragment.showFestivalTip();
	}
}
