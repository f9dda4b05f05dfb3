/*
 * Posted by onLoadComplete. It clears isLoadingMore and shows the footer text: the no-more-data
 * message when noMoreComments is set, otherwise the loading message. It also hides the footer
 * spinner.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import android.view.View;

import com.meltavex.mini.android.R;

class MultiColumnListView$2 implements Runnable {
	private MultiColumnListView listView;

	MultiColumnListView$2(MultiColumnListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.isLoadingMore = false;
		listView.footerText.setVisibility(View.VISIBLE);

		if (listView.noMoreComments.booleanValue()) {
			listView.footerText.setText(listView.mContext.getResources()
					.getString(R.string.common_no_more_data));
		} else {
			listView.footerText.setText(listView.mContext.getResources()
					.getString(R.string.common_loading_msg));
		}

		listView.footerProgress.setVisibility(View.GONE);
	}
}
