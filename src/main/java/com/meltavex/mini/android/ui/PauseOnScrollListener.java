/*
 * Scroll listener that switches image loading by scroll state and forwards every event to an
 * optional delegate. onScroll passes the event to the delegate first and then to the list itself
 * when it is a ScrollOverListView; onScrollStateChanged updates ImageLoaderManager and
 * RecyclingLoadImageEngine before handing the state on. When idle the engine resumes; touch
 * scrolling and fling pause it only if the matching flag is set.
 */
package com.meltavex.mini.android.ui;

import android.widget.AbsListView;

import com.meltavex.mini.android.img.ImageLoaderManager;
import com.meltavex.mini.android.img.recycling.RecyclingLoadImageEngine;
import com.meltavex.mini.android.view.ScrollOverListView;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final boolean pauseOnTouchScroll;
    private final boolean pauseOnFling;
    private AbsListView.OnScrollListener delegate;

    public PauseOnScrollListener(boolean pauseOnTouchScroll,
            boolean pauseOnFling) {
        this(pauseOnTouchScroll, true, null);
    }

    public PauseOnScrollListener(boolean pauseOnTouchScroll,
            boolean pauseOnFling, AbsListView.OnScrollListener delegate) {
        this.pauseOnTouchScroll = pauseOnTouchScroll;
        this.pauseOnFling = pauseOnFling;
        this.delegate = delegate;
    }

    /**
     * Can be replaced at any time; the next event goes to the new delegate.
     */
    public final void setDelegate(AbsListView.OnScrollListener delegate) {
        this.delegate = delegate;
    }

    public final AbsListView.OnScrollListener getDelegate() {
        return this.delegate;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (delegate != null) {
            delegate.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }

        // The list also gets each scroll event, after the delegate.
        if (view instanceof ScrollOverListView) {
            ((ScrollOverListView) view).onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
        // Idle sets the manager flag to false and resumes the engine; the two scrolling states set
        // it to true and pause the engine.
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            ImageLoaderManager.setEnabled(false);
            RecyclingLoadImageEngine.resume();
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            // With the flag off, touch scrolling leaves both the manager and the engine as they
            // were.
            if (pauseOnTouchScroll) {
                ImageLoaderManager.setEnabled(true);
                RecyclingLoadImageEngine.pause();
            }
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            if (pauseOnFling) {
                ImageLoaderManager.setEnabled(true);
                RecyclingLoadImageEngine.pause();
            }
            break;
        }


        // The delegate sees the state only after the loaders have been updated.
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }

    }
}
