/*
 * Callbacks the list fires to start a refresh or to load more rows.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

public abstract interface MultiColumnListView$OnPullDownListener {
	public abstract void onRefresh();

	public abstract void onLoadMore();
}
