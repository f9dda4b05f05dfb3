/*
 * A RecyclerView adapter base that keeps a footer row holding a frame for the default load-more
 * footer. It wires a RecyclerViewLoadMoreController to that frame and, when attached, registers
 * the controller's scroll listener.
 */
package com.meltavex.mini.android.profile.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

public abstract class LoadMoreAdapter<T extends RecyclerView.ViewHolder> extends RecyclerViewHeaderAdapter<T> {
    private FrameLayout footerContainer;
    private RecyclerViewLoadMoreController loadMoreController;

    public final ILoadMoreController getLoadMoreController() {
        return loadMoreController;
    }

    public LoadMoreAdapter(Context context) {
        super(context);
        footerContainer = new FrameLayout(context);
        // This sets hasFooter, so getItemCount counts one row after the subclass's items for the
        // footer.
        addFooterView(footerContainer);
        loadMoreController = new RecyclerViewLoadMoreController(footerContainer);
        loadMoreController.setFooter(new DefaultLoadingFooter(context));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach registers the listener on that RecyclerView, so every attached view can
        // trigger loads.
        recyclerView.addOnScrollListener(loadMoreController.scrollListener);
    }
}
