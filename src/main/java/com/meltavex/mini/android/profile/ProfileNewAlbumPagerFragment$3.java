/*
 * Tab selection listener. Position 0 (photos) calls setFlipPage(true) on the host, position 1
 * (albums) calls setFlipPage(false), and any other position changes nothing.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;

class ProfileNewAlbumPagerFragment$3 implements
		ITabPageOnSelectable {
	private ProfileNewAlbumPagerFragment fragment;

	ProfileNewAlbumPagerFragment$3(
			ProfileNewAlbumPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTabSelected(int position) {
		if (position == 0)
			this.fragment.setFlipPage(true);
		else if (position == 1)
			this.fragment.setFlipPage(false);
	}
}
