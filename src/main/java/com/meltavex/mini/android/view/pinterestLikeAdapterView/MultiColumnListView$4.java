package com.meltavex.mini.android.view.pinterestLikeAdapterView;

/**
 * Shows the message in header state 5, then closes the header after 2000 ms.
 */
class MultiColumnListView$4 implements Runnable {
	private MultiColumnListView listView;
	private String val$info;

	MultiColumnListView$4(MultiColumnListView listView,
			String paramString) {
		this.listView = listView;
		this.val$info = paramString;
	}

	@Override
	public void run() {
		listView.headerText.setText(this.val$info);
		listView.setHeaderState(5);
		listView.postDelayed(new MultiColumnListView$5(listView), 2000L);
	}
}
