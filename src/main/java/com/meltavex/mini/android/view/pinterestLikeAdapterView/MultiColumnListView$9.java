/*
 * After the refresh-from-top slide, enters LOADING (2), whose own slide ends by firing any pending
 * refresh.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

class MultiColumnListView$9 implements Runnable {
	private MultiColumnListView listView;

	MultiColumnListView$9(MultiColumnListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.setHeaderState(2);
	}
}
