/*
 * Extends ListViewScrollListener to drive title-bar visibility from scrolling. On each scroll of a
 * ScrollOverListView it reads the anchor view's window y-position and compares it with the status
 * bar height plus 50dp. The title-bar listener gets false while the anchor is below that line and
 * true once it reaches or passes it. Nothing happens until both the listener and the anchor are
 * set.
 */
package com.meltavex.mini.android.discover;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;

public class DiscoverOnlineScrollListener extends ListViewScrollListener {
    private DiscoverContentListScrollListener$OperateTitleBarListener titleBarListener;
    private View anchorView;
    private int[] location = new int[2];
    private int scrollThreshold = Variables.statusBarHeight + Methods.dpToPx(50);

    private DiscoverOnlineScrollListener(BaseAdapter adapter) {
        super(adapter);
    }

    private void setTitleBarListener(DiscoverContentListScrollListener$OperateTitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }

    private void setAnchorView (View anchorView) {
        this.anchorView = anchorView;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (view instanceof ScrollOverListView && titleBarListener != null && anchorView != null) {
            // 判断控制标题号的位置
            anchorView.getLocationInWindow(location);
            // Example: with a 60px status bar and 50dp = 150px, the threshold is 210. An anchor at
            // y 300 sends false, and an anchor at y 210 or above it sends true.
            if (location[1] > scrollThreshold) {
                titleBarListener.onTitleBarVisibleChanged(false);
            } else if (location[1] <= scrollThreshold) {
                titleBarListener.onTitleBarVisibleChanged(true);
            }
        }
    }
}
