/*
 * Callback run when the header slide into the loading position ends. It pins the padding at
 * -arrowHeight + headerHeight and stores the target state. If a refresh is pending, it clears that
 * flag first, sets ImageLoader.cacheEnabled and calls onRefresh, so each request fires once.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import com.meltavex.mini.android.img.ImageLoader;

class MultiColumnListView$7 implements Runnable {
	private MultiColumnListView listView;
	private int targetState;

	MultiColumnListView$7(MultiColumnListView listView,
			int targetState) {
		this.listView = listView;
		this.targetState = targetState;
	}

	@Override
	public void run() {
		listView.headerView.setPadding(0,
				-1 * listView.arrowHeight + listView.headerHeight, 0, 0);
		listView.mCurrentState = this.targetState;
		if (listView.refreshPending) {
			listView.refreshPending = false;
			if (listView.pullDownListener != null) {
				ImageLoader.cacheEnabled = true;

				listView.pullDownListener.onRefresh();
			}
		}
	}
}
