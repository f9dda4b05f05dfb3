/*
 * Adapts the load-more controller to AbsListView scrolling. Its scroll listener forwards every
 * event to an optional user listener first, records whether the visible window is near the end,
 * and calls tryAutoLoad once scrolling stops there.
 */
package com.meltavex.mini.android.profile.loadmore;

import android.widget.AbsListView;
import android.widget.FrameLayout;

public class ListViewLoadMoreController extends AbsLoadMoreController {
    /**
     * Number of extra rows before the end that still count as the bottom.
     */
    int threshold = 5;
    boolean atBottom;
    AbsListView.OnScrollListener userScrollListener;

    @Override
    public final AbsListView.OnScrollListener getListener() {
        return scrollListener;
    }
    
    public ListViewLoadMoreController(FrameLayout container) {
        super(container);
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Example: first 10, visible 8 and threshold 5 give 23. With 24 rows, 23 >= 23 is at
            // the bottom; with 25 rows, 23 >= 24 is not.
            if (firstVisibleItem + visibleItemCount + threshold >= totalItemCount - 1) {
                atBottom = true;
            } else {
                atBottom = false;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, scrollState);
            }
            // Checked only when scrolling goes idle, so a fling that passes the end loads once,
            // after it stops.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && atBottom) {
                tryAutoLoad();
            }

        }
    };

    public final AbsListView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * Only stored, never installed on the view, so the internal listener stays attached and calls
     * this one itself.
     */
    public final void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        userScrollListener = scrollListener;
    }
}
