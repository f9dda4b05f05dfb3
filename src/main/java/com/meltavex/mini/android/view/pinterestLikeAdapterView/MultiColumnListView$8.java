/*
 * Callback run when the closing slide ends. It stores the target state; in arrow-only style with
 * fadeOutAnim loaded, it also resets the arrow to pullAnim's first frame.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

class MultiColumnListView$8 implements Runnable {
	private MultiColumnListView listView;
	private int targetState;

	MultiColumnListView$8(MultiColumnListView listView,
			int targetState) {
		this.listView = listView;
		this.targetState = targetState;
	}

	@Override
	public void run() {
		listView.mCurrentState = this.targetState;
		if ((listView.fadeOutAnim != null)
				&& (listView.headerStyle == MultiColumnListView.STYLE_ARROW_ONLY))
			listView.headerArrow.setImageDrawable(listView.pullAnim.getFrame(0));
	}
}
