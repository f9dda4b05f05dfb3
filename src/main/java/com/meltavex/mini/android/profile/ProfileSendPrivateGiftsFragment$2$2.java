/*
 * Error handler, run on the UI thread, that hides the progress bar, shows the list view and asks
 * the EmptyErrorView to display itself.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileSendPrivateGiftsFragment$2$2 implements Runnable {
	private ProfileSendPrivateGiftsFragment$2 mOuter;

	ProfileSendPrivateGiftsFragment$2$2(ProfileSendPrivateGiftsFragment$2 outer) {
		mOuter = outer;
	}

	@Override
	public void run() {
		mOuter.mFragment.dismissProgressBar();
		mOuter.mFragment.mListView.setVisibility(View.VISIBLE);
		mOuter.mFragment.mEmptyView.showAndLogSize();
	}
}
