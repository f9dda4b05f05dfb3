/*
 * Listens to scrolling of a multi-column list. It records the scroll state and sets a shared
 * image-loading flag between idle and busy. It tracks whether the list is near its top, and asks
 * the list to load more as the visible end nears the total. After each scroll pass it measures an
 * anchor view's window position and tells an optional title-bar listener whether the bar should
 * show. Title-bar reports happen only after both the listener and anchorView have been set.
 */
package com.meltavex.mini.android.discover;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.PLA_AbsListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.PLA_AbsListView$OnScrollListener;

public class DiscoverContentListScrollListener implements View.OnTouchListener, PLA_AbsListView$OnScrollListener {
    public DiscoverContentListScrollListener$OperateTitleBarListener titleBarListener;
    private BaseAdapter adapter;
    public View anchorView = null;
    private int loadThreshold = 5;
    /**
     * Last-visible position and item total from the previous onScroll. Both are -1 until the first
     * call, so the early-load branch cannot fire on that first call (-1 + 5 = 4 is not below -1).
     */
    private int previousLastItem = -1;
    private int lastTotalCount = -1;
    public int scrollState = -1;
    /**
     * Window y coordinate, in pixels, that the anchor is compared against: the status bar height
     * plus 50 dip.
     */
    private int titleBarThreshold = 0;
    /**
     * Reused output buffer filled by getLocationInWindow; index 1 holds the y coordinate.
     */
    private int[] location = new int[2];

    public DiscoverContentListScrollListener(BaseAdapter baseAdapter) {
        this.titleBarThreshold = Variables.statusBarHeight + Methods.dipToPx(50);
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false, so the touch is never consumed and the view's own handling still runs.
        return false;
    }

    public final void setTitleBarListener(DiscoverContentListScrollListener$OperateTitleBarListener operateTitleBarListener) {
        this.titleBarListener = operateTitleBarListener;
    }

    @Override // com.meltavex.mini.android.view.pinterestLikeAdapterView.PLA_AbsListView$OnScrollListener
    public final void onScrollStateChanged(PLA_AbsListView view, int state) {
        // Stores the raw state. State 0 marks image loading idle, while 1 and 2 mark it busy; any
        // other value leaves the flag unchanged.
        this.scrollState = state;
        switch (state) {
            case 0:
                ImageLoader.scrollIdle = true;
                return;
            case 1:
                ImageLoader.scrollIdle = false;
                return;
            case 2:
                ImageLoader.scrollIdle = false;
                return;
            default:
                return;
        }
    }

    @Override // com.meltavex.mini.android.view.pinterestLikeAdapterView.PLA_AbsListView$OnScrollListener
    public final void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a MultiColumnListView is handled; any other view gets no near-top, load-more or
        // title-bar update.
        if (view instanceof MultiColumnListView) {
            // Positions 0 to 2 count as near the top; leaving them also resets topHandled to
            // false.
            if (firstVisibleItem <= 2) {
                boolean unused = ((MultiColumnListView) view).topHandled;
                ((MultiColumnListView) view).nearTop = true;
            } else {
                ((MultiColumnListView) view).nearTop = false;
                ((MultiColumnListView) view).topHandled = false;
            }
            ((MultiColumnListView) view).setFirstItemIndex(firstVisibleItem);
            // Example with loadThreshold 5: total 20, lastVisible 15, previous pass 14 with total
            // 20 gives 20 >= 20 and 19 < 20, so it loads. The next pass at 16 gives 15 + 5 = 20,
            // which is not below 20, so it does not repeat.
            int lastVisible = firstVisibleItem + visibleItemCount;
            // load more when the end is reached or close to it
            if ((lastVisible == totalItemCount && lastVisible != this.previousLastItem) || (this.loadThreshold + lastVisible >= totalItemCount && this.previousLastItem + this.loadThreshold < this.lastTotalCount)) {
                ((MultiColumnListView) view).loadMore();
            }
            // Saved after the check so the next pass compares against this one.
            this.previousLastItem = lastVisible;
            this.lastTotalCount = totalItemCount;
            if (this.titleBarListener == null || this.anchorView == null) {
                return;
            }
            this.anchorView.getLocationInWindow(this.location);
            // A y below the threshold line means the anchor has not yet scrolled up to it,
            // reported as false; at or above it, true is reported.
            if (this.location[1] > this.titleBarThreshold) {
                this.titleBarListener.onTitleBarVisibleChanged(false);
            } else if (this.location[1] <= this.titleBarThreshold) {
                this.titleBarListener.onTitleBarVisibleChanged(true);
            }
        }
    }
}
