/*
 * A ListView that builds its own load-more footer and controller when constructed and keeps the
 * controller's scroll listener installed for good. Any listener set by a caller is routed through
 * the controller.
 */
package com.meltavex.mini.android.profile.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class LoadMoreListView extends ListView {

    private FrameLayout footerContainer;
    private ListViewLoadMoreController loadMoreController;

    private ILoadMoreController getLoadMoreController() {
        return loadMoreController;
    }

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        footerContainer = new FrameLayout(context);
        addFooterView(footerContainer);
        loadMoreController = new ListViewLoadMoreController(footerContainer);
        // Calls super directly because the override below would store the internal listener as the
        // user listener instead of installing it.
        super.setOnScrollListener(loadMoreController.getScrollListener());
        DefaultLoadingFooter footer = new DefaultLoadingFooter(context);
        // Added only after the footer frame is in the list, since setFooter puts the footer view
        // inside that frame.
        loadMoreController.setFooter(footer);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The caller's listener still gets every event, forwarded by the controller, without
        // replacing load-more detection.
        loadMoreController.setOnScrollListener(listener);
    }

}
