/*
 * Scroll listener for the load-more controller: each onScrolled call recomputes the controller's
 * shared nearEnd flag from the last visible position. When scrolling settles to idle (state 0)
 * while nearEnd is set, it calls tryAutoLoad.
 */
package com.meltavex.mini.android.profile.loadmore;

import android.support.v7.widget.RecyclerView;

class RecyclerViewLoadMoreController$1 extends RecyclerView.OnScrollListener {
    private RecyclerViewLoadMoreController controller;

    RecyclerViewLoadMoreController$1(RecyclerViewLoadMoreController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == 0 && this.controller.nearEnd) {
            this.controller.tryAutoLoad();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager recyclerLayoutManager = recyclerView
                .getLayoutManager();
        int position = RecyclerViewLoadMoreController
                .lastVisiblePosition(recyclerLayoutManager);
        int i = position + this.controller.loadMoreThreshold;
        int itemCount = recyclerLayoutManager.getItemCount();
        // Example: last visible 14 with threshold 5 gives 19, so 20 items sets nearEnd and 21
        // clears it; an unsupported manager gives -1, setting nearEnd only with 5 or fewer items.
        if (i + 1 >= itemCount) {
            this.controller.nearEnd = true;
        } else {
            this.controller.nearEnd = false;
        }
    }
}
