/*
 * Tracks the list's scroll state for the activity: a drag or fling sets the activity's scrolling
 * flag through the adapter, and once scrolling stops it clears the flag and redraws the rows.
 */
package com.meltavex.mini.android.queue;

import android.widget.AbsListView;

class NewQueueActivity$1 implements AbsListView.OnScrollListener {
    private NewQueueActivity activity;

    NewQueueActivity$1(NewQueueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                activity.uploadAdapter.setScrolling(false);
                // Rebinds rows from the adapter's current data, because status updates that arrive
                // while scrolling are skipped rather than queued.
                activity.uploadAdapter.notifyDataSetChanged();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                activity.uploadAdapter.setScrolling(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                activity.uploadAdapter.setScrolling(true);
                break;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }
}
