/*
 * Sets the adapter's scrolling flag from the list's scroll state, so rows skip thumbnail loading
 * during touch scrolls and flings. On return to idle the adapter is refreshed so the visible rows
 * load.
 */
package com.meltavex.mini.android.gallery;

import android.widget.AbsListView;

class AlbumActivity$ScrollListener implements AbsListView.OnScrollListener {
	private AlbumActivity albumActivity;

	AlbumActivity$ScrollListener(AlbumActivity albumActivity) {
		this.albumActivity = albumActivity;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: with 10 or fewer albums the flag stays false and rows always load, even during
		// a fling.
		if (this.albumActivity.count > 10) {
			switch (scrollState) {
			case SCROLL_STATE_IDLE:
				this.albumActivity.albumAdapter.setScrolling(false);
				this.albumActivity.albumAdapter.notifyDataSetChanged();
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
			case SCROLL_STATE_FLING:
				this.albumActivity.albumAdapter.setScrolling(true);
				break;
			}
		} else {
			this.albumActivity.albumAdapter.setScrolling(false);
		}
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
