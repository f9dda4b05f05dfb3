/*
 * Drives paging and image-load pausing from scrolling of the grid.
 */
package com.meltavex.mini.android.gallery;

import android.widget.AbsListView;

class GalleryScrollListener implements AbsListView.OnScrollListener {

	/** 外部Activity的引用 */
	private GalleryActivity activity;

	/** 上次的首项 */
	private int lastFirstVisibleItem;

	GalleryScrollListener(GalleryActivity activity) {
		this.activity = activity;
		lastFirstVisibleItem = 0;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// More items are requested when the visible end is within 10 of the total. For example,
		// first item 30 plus 12 visible plus 10 is 52, which is at least a total of 50. A first
		// visible item equal to the last one recorded never triggers.
		if (firstVisibleItem + visibleItemCount + 10 >= totalItemCount & firstVisibleItem != lastFirstVisibleItem && activity.pager != null) {
			// 加载更多
			activity.pager.loadMore();
			// Recording the position stops repeated loadMore calls while the list stays at the
			// same spot.
			lastFirstVisibleItem = firstVisibleItem;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.adapter == null) {
			return;
		}
		// With 20 items or fewer, loading is never paused. Larger lists pause image loading only
		// while flinging and resume it on idle or on touch scrolling.
		if (activity.count > 20) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				activity.imageLoader.setPauseWork(true);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				activity.imageLoader.setPauseWork(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				activity.imageLoader.setPauseWork(false);
				break;
			}
		} else {
			activity.imageLoader.setPauseWork(false);
		}
	}
}
