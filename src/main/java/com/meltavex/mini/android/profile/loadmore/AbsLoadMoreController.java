/*
 * Tracks load-more state for a scrolling list and drives a footer view inside a container.
 * Subclasses expose their scroll hook through getListener and call tryAutoLoad when the user
 * reaches the end. loadMore then marks the controller as loading, shows the footer spinner and
 * calls the LoadMoreListener; the caller reports back through onLoadSuccess, onLoadFinished or
 * onLoadError. A tap on the container also calls loadMore. hasMore starts false, so nothing loads
 * until a success or finish callback sets it to true.
 */
package com.meltavex.mini.android.profile.loadmore;

import android.view.View;
import android.widget.FrameLayout;

public abstract class AbsLoadMoreController<T> implements ILoadMoreController {
    private ILoadMoreFooter footer;
    private boolean autoLoadEnabled = true;
    private boolean loading = false;
    private boolean hasMore = false;
    private boolean loadFailed = false;
    private LoadMoreListener listener;
    private FrameLayout container;

    public abstract T getListener();

    public AbsLoadMoreController(FrameLayout container) {
        this.container = container;
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
    }

    /**
     * A call while a request is still pending is dropped, so a tap and a scroll can't start two
     * requests.
     */
    final void loadMore() {
        if (loading) {
            return;
        }
        if (!hasMore) {
            return;
        }
        loading = true;
        if (footer != null) {
            footer.showLoading();
        }
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    protected final void tryAutoLoad() {
        // After an error, auto-loading stays off until onLoadSuccess clears the flag. A tap on the
        // footer still retries, because loadMore does not check loadFailed.
        if (loadFailed) {
            return;
        }
        if (autoLoadEnabled) {
            loadMore();
        } else if (hasMore) {
            if (footer != null) {
                footer.updateState(hasMore, false);
            }
        }
    }

    @Override
    public final void setFooter(ILoadMoreFooter footer) {
        this.footer = footer;
        container.removeAllViews();
        // The footer must not be null. It stays hidden until a state callback makes it visible.
        this.footer.getView().setVisibility(View.GONE);
        container.addView(footer.getView());
    }

    @Override
    public final void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public final void resetAutoLoad(boolean enable) {
        autoLoadEnabled = enable;
    }

    @Override
    public final void onLoadSuccess(boolean hasMore) {
        loading = false;
        loadFailed = false;
        this.hasMore = hasMore;
        if (footer != null) {
            footer.setHasMore(hasMore);
        }
    }

    @Override
    public final void onLoadFinished(boolean hasMore, boolean isError) {
        if (isError) {
            // An error ends paging here, so later loadMore calls return early until a success sets
            // hasMore again.
            this.hasMore = false;
        } else {
            this.hasMore = hasMore;
        }
        if (footer != null) {
            footer.updateState(hasMore, isError);
        }
    }

    @Override
    public final void onLoadError(int errorCode, String errorMsg) {
        loading = false;
        loadFailed = true;
        if (footer != null) {
            footer.showLoadMore();
        }
    }

}
