/*
 * Posted successDuration ms after the one-shot arrow animation starts; hands its state to
 * updateLoadingAnimation, which acts only for LOADING (2).
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

class MultiColumnListView$6 implements Runnable {
	private MultiColumnListView listView;
	private int targetState;

	MultiColumnListView$6(MultiColumnListView listView,
			int targetState) {
		this.listView = listView;
		this.targetState = targetState;
	}

	@Override
	public void run() {
		listView.updateLoadingAnimation(this.targetState);
	}
}
