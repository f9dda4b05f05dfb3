/*
 * Returns the header to DONE (3); scheduled 2000 ms after an error message appears.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

class MultiColumnListView$5 implements Runnable {
	private MultiColumnListView listView;

	MultiColumnListView$5(MultiColumnListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.setHeaderState(3);
	}
}
