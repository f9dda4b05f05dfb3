/*
 * Soft input listener for the mini publisher: closing the keyboard does nothing, and opening it
 * posts $41$1 on the feed list with a 100 ms delay.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.miniPublisher.miniPublisherTopView;

class NewsfeedContentFragment$41 implements miniPublisherTopView.OnSoftInputOpenListener {
	final NewsfeedContentFragment fragment;
	
	NewsfeedContentFragment$41(NewsfeedContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSoftInputClosed() {
	}

	@Override
	public final void onSoftInputOpened() {
		this.fragment.feedListView.postDelayed(new NewsfeedContentFragment$41$1(this), 100L);
	}
}
