/*
 * Reached-top and reached-bottom checks, pulling and loading state, and a load-more request that
 * reports success.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

public abstract interface MultiColumnListView$OnScrollOverListener {
	public abstract boolean isBottomReached();

	public abstract boolean isLoadingMore();

	public abstract boolean isPullingDown();

	public abstract boolean isTopReached();

	public abstract boolean loadMore();
}
