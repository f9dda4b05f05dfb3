/*
 * Scroll listener for the profile list that keeps the superclass's cover handling and also reports
 * the visible range to the shared video player controller on every scroll.
 */
package com.meltavex.mini.android.profile;

import android.widget.AbsListView;

import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;

class UserFragment2$5 extends CoverListOnScrollListener {
    private UserFragment2 fragment;

    UserFragment2$5(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.android.profile.CoverListOnScrollListener, android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The header view count is passed along with the first visible position and the visible
        // count. For example, with 2 headers and first visible item 3, the controller receives 3,
        // the visible count and 2.
        int listviewHeaderSize = this.fragment.listView.getHeaderViewsCount();
        VideoPlayerController.getInstance().onProgressChanged(firstVisibleItem, visibleItemCount, listviewHeaderSize);
    }

    @Override // com.meltavex.mini.android.profile.CoverListOnScrollListener, android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This only delegates to the superclass and adds nothing for scroll-state changes.
        super.onScrollStateChanged(view, scrollState);
    }
}
