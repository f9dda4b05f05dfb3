/*
 * Back button listener that pops the pager screen through the activity stored in onCreateView.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileNewAlbumPagerFragment$2 implements
		View.OnClickListener {
	private ProfileNewAlbumPagerFragment fragment;

	ProfileNewAlbumPagerFragment$2(
			ProfileNewAlbumPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.activity.popFragment();
	}
}
