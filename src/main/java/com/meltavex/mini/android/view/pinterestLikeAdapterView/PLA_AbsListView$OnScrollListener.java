package com.meltavex.mini.android.view.pinterestLikeAdapterView;

/**
 * Told when a PLA list scrolls, as AbsListView.OnScrollListener is for a ListView.
 */
public interface PLA_AbsListView$OnScrollListener {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_TOUCH_SCROLL = 1;
    int SCROLL_STATE_FLING = 2;

    void onScrollStateChanged(PLA_AbsListView view, int scrollState);

    void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
