/*
 * Scroll listener that the list installs on itself in setOnScrollListener, wrapping the caller's
 * listener as its delegate. On each scroll-state change it calls ImageLoaderManager.setEnabled and
 * pauses or resumes RecyclingLoadImageEngine, then forwards the change. On each scroll it forwards
 * first to the delegate, then to the list's own onScroll.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import com.meltavex.mini.android.img.ImageLoaderManager;
import com.meltavex.mini.android.img.recycling.RecyclingLoadImageEngine;

public class MultiColumnListView$PauseOnScrollListener implements
		PLA_AbsListView$OnScrollListener {
	private PLA_AbsListView$OnScrollListener delegate;
	private final boolean pauseOnFling;
	private final boolean pauseOnTouchScroll;
	private MultiColumnListView listView;

	public MultiColumnListView$PauseOnScrollListener(
			MultiColumnListView multiColumnListView, boolean pauseOnScroll, boolean pauseOnFling,
			PLA_AbsListView$OnScrollListener delegate) {
		this.pauseOnTouchScroll = true;
		this.pauseOnFling = true;
		this.delegate = delegate;
	}

	@Override
	public final void onScrollStateChanged(PLA_AbsListView absListView, int scrollState) {
		// State 0 calls setEnabled(false) and resume. States 1 and 2 call setEnabled(true) and
		// pause when their flag is set, and the constructor sets both flags true.
		switch (scrollState) {
		case 0:
			ImageLoaderManager.setEnabled(false);
			RecyclingLoadImageEngine.resume();
			break;
		case 1:
			if (!this.pauseOnTouchScroll)
				break;
			ImageLoaderManager.setEnabled(true);
			RecyclingLoadImageEngine.pause();

			break;
		case 2:
			if (!this.pauseOnFling)
				break;
			ImageLoaderManager.setEnabled(true);
			RecyclingLoadImageEngine.pause();
			break;
		default:
			break;
		}
		if (this.delegate != null)
			this.delegate.onScrollStateChanged(absListView, scrollState);
	}

	@Override
	public final void onScroll(PLA_AbsListView absListView,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (this.delegate != null)
			this.delegate.onScroll(absListView, firstVisibleItem, visibleItemCount,
					totalItemCount);
		// Feeding the list's onScroll keeps firstVisibleItem current, which onTouchEvent checks
		// before letting a pull start.
		if ((absListView instanceof MultiColumnListView)) {
			((MultiColumnListView) absListView).onScroll(absListView,
					firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public final PLA_AbsListView$OnScrollListener getDelegate() {
		return this.delegate;
	}

	public final void setDelegate(
			PLA_AbsListView$OnScrollListener delegate) {
		this.delegate = delegate;
	}
}
