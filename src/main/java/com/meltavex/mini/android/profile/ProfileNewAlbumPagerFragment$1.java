/*
 * Pager adapter that serves the host fragment's mFragments list. getCount is the list size, and
 * each page is the stored fragment at that position, with isStandalone set to false before it is
 * returned. The listener and view constructor arguments are not kept; the superclass receives only
 * the activity.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

class ProfileNewAlbumPagerFragment$1 extends RRFragmentAdapter {
	private ProfileNewAlbumPagerFragment fragment;

	ProfileNewAlbumPagerFragment$1(ProfileNewAlbumPagerFragment fragment, BaseActivity activity, NewsfeedContentFragment$NewsFeedFragmentListener listener, View view) {
		super(activity, null, null);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return this.fragment.mFragments.size();
	}

	@Override
	public final BaseFragment createFragment(int position) {
		BaseFragment page = this.fragment.mFragments
				.get(position);
		page.isStandalone = false;
		return this.fragment.mFragments.get(position);
	}
}
