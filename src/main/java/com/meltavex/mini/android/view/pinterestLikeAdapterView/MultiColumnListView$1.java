/*
 * Click handler for the load-more footer. Unless noMoreComments is set or a load is already
 * running, it marks the list as loading, shows the footer spinner and loading text, and asks the
 * pull-down listener for more items.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import android.view.View;

import com.meltavex.mini.android.R;

class MultiColumnListView$1 implements View.OnClickListener {
	private MultiColumnListView listView;

	MultiColumnListView$1(MultiColumnListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		if (listView.noMoreComments.booleanValue()) {
			return;
		}
		if (!listView.isLoadingMore) {
			listView.isLoadingMore = true;
			listView.footerProgress.setVisibility(View.VISIBLE);
			listView.footerText.setText(listView.mContext.getResources()
					.getString(R.string.common_loading_msg));
			if (listView.pullDownListener != null)
				listView.pullDownListener.onLoadMore();
		}
	}
}
