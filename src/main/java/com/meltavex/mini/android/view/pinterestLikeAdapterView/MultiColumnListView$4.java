/*
 * Posted by postTemporaryMessage: puts the given text in the header, enters ERROR (5), then
 * schedules a return to DONE after 2000 ms.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

class MultiColumnListView$4 implements Runnable {
	private MultiColumnListView listView;
	private String info;

	MultiColumnListView$4(MultiColumnListView listView,
			String info) {
		this.listView = listView;
		this.info = info;
	}

	@Override
	public void run() {
		listView.headerText.setText(this.info);
		listView.setHeaderState(5);
		listView.postDelayed(new MultiColumnListView$5(listView), 2000L);
	}
}
