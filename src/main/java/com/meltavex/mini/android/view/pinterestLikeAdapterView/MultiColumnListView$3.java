/*
 * Posted 500 ms after resetHeaderDelayed; closes the header to DONE (3) unless it is showing an
 * error (ERROR, 5).
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

class MultiColumnListView$3 implements Runnable {
	private MultiColumnListView listView;

	MultiColumnListView$3(MultiColumnListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		if (listView.mCurrentState != 5)
			listView.setHeaderState(3);
	}
}
