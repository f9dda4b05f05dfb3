/*
 * Scroll listener for a horizontal list that switches ImageLoader's static cache flag by scroll
 * state and asks a pull-down listener to load more when the end of the list is reached. onScroll
 * compares the current end of the visible range with the end and total it saw on the previous
 * call, so staying at the end does not keep firing.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

public class HListViewScrollListener implements AbsHListView.OnScrollListener {

    /**
     * Always 0 from the public constructor; only the private one sets it.
     */
    private int threshold = 0;

    /**
     * -1 before the first onScroll, so the first event at the end counts as a change.
     */
    private int lastVisibleEnd = -1;
    private int lastTotalCount = -1;

    private ScrollOverListView$OnPullDownListener pullDownListener;

    public HListViewScrollListener() {
    }

    private HListViewScrollListener(int aThreshold) {
        this.threshold = aThreshold;
    }

    public final void setOnPullDownListener(ScrollOverListView$OnPullDownListener onPullDownListener) {
        this.pullDownListener = onPullDownListener;
    }

    @Override
    public final void onScrollStateChanged(AbsHListView view, int scrollState) {
        // 0 turns caching back on, 1 and 2 turn it off; other values leave it unchanged.
        switch (scrollState) {
        case 2:
            ImageLoader.cacheEnabled = false;
            break;
        case 0:
            ImageLoader.cacheEnabled = true;
            break;
        case 1:
            ImageLoader.cacheEnabled = false;
            break;
        }
    }

    @Override
    public final void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example with threshold 0 and 20 items: first 15, count 5 gives end 20, which fires if
        // the last end was 19; the next event at end 20 fails both tests and does not fire.
        int visibleEnd = firstVisibleItem + visibleItemCount;
        // notify once the end is reached, or once it comes within the threshold
        if ((visibleEnd == totalItemCount && visibleEnd != lastVisibleEnd)
                || (visibleEnd + threshold >= totalItemCount && (lastVisibleEnd + threshold) < lastTotalCount)) {

            // Without a listener the last seen values are still updated below.
            if (pullDownListener != null) {
                pullDownListener.onLoadMore();
            }
        }

        lastVisibleEnd = visibleEnd;
        lastTotalCount = totalItemCount;
    }
}
