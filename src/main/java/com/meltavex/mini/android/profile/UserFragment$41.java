/*
 * Scroll listener that, after the base class handles each scroll, reads the cover view's position
 * on screen and sends handler message 100 or 101.
 */
package com.meltavex.mini.android.profile;

import android.widget.AbsListView;

class UserFragment$41 extends CoverListOnScrollListener {
	private UserFragment owner;

	UserFragment$41(UserFragment fragment) {
		owner = fragment;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		owner.coverView.getLocationOnScreen(owner.location);
		// A y value of 0 sends no message at all.
		if (owner.location[1] != 0) {
			// For example, with defaultHeadSize 150, y values from 1 to 150 send 100 and any
			// larger value sends 101.
			if (owner.location[1] <= owner.defaultHeadSize) {

				owner.mHandler.sendEmptyMessage(100);
			} else {
				owner.mHandler.sendEmptyMessage(101);
			}
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);

	}
}
