/*
 * Scroll and touch listener for vertical lists: scroll states switch ImageLoader's static cache
 * flag, and for a ScrollOverListView each scroll event records the first visible item and tells
 * the list when its end, or a point threshold items before it, is reached. onScroll ignores events
 * from any other AbsListView. onTouch never consumes a touch.
 */
package com.meltavex.mini.android.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.view.ScrollOverListView;

public class ListViewScrollListener implements View.OnTouchListener, AbsListView.OnScrollListener {

    /**
     * Items before the end that already count as reaching it; 0 unless passed to the two-argument
     * constructor.
     */
    protected int threshold = 0;

    private BaseAdapter adapter;

    /**
     * -1 before the first event, so the first arrival at the end counts as a change.
     */
    private int lastVisibleEnd = -1;
    private int lastTotalCount = -1;

    public ListViewScrollListener(BaseAdapter adapter) {
    }

    public ListViewScrollListener(BaseAdapter adapter, int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (view instanceof ScrollOverListView) {
            ScrollOverListView listview = (ScrollOverListView) view;
            listview.setFirstItemIndex(firstVisibleItem);
            // Example with threshold 3 and 30 items: end moving 26 to 27 fires, since 30 >= 30 and
            // 29 < 30; end 28 does not, since the last end 27 plus 3 is not below 30; end 30 fires
            // again by the first test.
            int visibleEnd = firstVisibleItem + visibleItemCount;
            // notify once the end is reached, or once it comes within the threshold
            if ((visibleEnd == totalItemCount && visibleEnd != lastVisibleEnd)
                    || (visibleEnd + threshold >= totalItemCount && (lastVisibleEnd + threshold) < lastTotalCount)) {
                listview.notifyScrollToEnd();
            }

            // Stored only for ScrollOverListView events, so other views never affect the
            // comparison.
            lastVisibleEnd = visibleEnd;
            lastTotalCount = totalItemCount;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        // Caching is off during fling and touch scrolling and back on when idle.
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            ImageLoader.cacheEnabled = false;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            ImageLoader.cacheEnabled = true;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            ImageLoader.cacheEnabled = false;
            break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch to the view itself.
        return false;
    }
}
