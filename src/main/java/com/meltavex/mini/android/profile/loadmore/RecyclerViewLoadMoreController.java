/*
 * Load-more controller for a RecyclerView that owns a single scroll listener. The listener sets
 * nearEnd while the last visible item is within loadMoreThreshold of the end, and calls
 * tryAutoLoad when scrolling stops there. getListener and getRecyclerScrollListener both return
 * that same instance, which does nothing until it is added to a RecyclerView.
 */
package com.meltavex.mini.android.profile.loadmore;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.FrameLayout;

public class RecyclerViewLoadMoreController extends AbsLoadMoreController {
    RecyclerView.OnScrollListener scrollListener = new RecyclerViewLoadMoreController$1(this);

    /**
     * Items past the last visible one that still count as near the end; with 5, nearEnd turns on
     * once the last visible position reaches itemCount - 6.
     */
    int loadMoreThreshold = 5;

    /**
     * Written on every onScrolled by the listener and read when scrolling goes idle;
     * package-private so the listener class can reach it.
     */
    boolean nearEnd;

    public RecyclerViewLoadMoreController(FrameLayout mContainerLayout) {
        super(mContainerLayout);
    }

    /** Last visible item position of the given layout manager, or -1 if the type is not supported. */
    static int lastVisiblePosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            if (manager instanceof StaggeredGridLayoutManager) {
                int last = -1;
                // Staggered grids report one last position per span, and the largest is used, so
                // spans ending at 12 and 14 give 14; an empty array leaves -1.
                for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                    last = Math.max(last, position);
                }
                return last;
            }
            return ((GridLayoutManager) manager).findLastVisibleItemPosition();
        }
        return -1;
    }

    @Override // com.meltavex.mini.android.profile.loadmore.AbsLoadMoreController
    public final Object getListener() {
        return this.scrollListener;
    }

    public final RecyclerView.OnScrollListener getRecyclerScrollListener() {
        return this.scrollListener;
    }
}
