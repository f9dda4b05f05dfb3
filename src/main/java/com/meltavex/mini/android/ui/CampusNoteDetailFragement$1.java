/*
 * Pull-down list callbacks: a pull refresh resets the fragment to a full first load and reloads
 * the post, while load-more syncs the floor count and fetches further floors only when
 * needLoadFloors is set.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

class CampusNoteDetailFragement$1 implements ScrollOverListView$OnPullDownListener {
	private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$1(CampusNoteDetailFragement fragment2) {
	    this.fragment = fragment2;
	}

	@Override
	public final void onRefresh() {
		fragment.showAllFloors = true;
		fragment.firstLoad = true;
		fragment.updateFloorCount();
		fragment.refreshPostDetail();
	}

	@Override
	public final void onLoadMore() {
		if (fragment.needLoadFloors) {
			CampusNoteDetailFragement.syncFloorCount(fragment);
			fragment.loadFloors();
		}
	}
};
