/*
 * Runs on the UI thread after each list response. It syncs the list view with the fragment's
 * state: it picks the footer from hasMore, ends both pull animations, clears the refresh and
 * load-more flags, pushes videoList into the adapter, and chooses which empty view to show.
 */
package com.meltavex.mini.android.video;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class ShortVideoAggregatePageFragment$3 implements Runnable {
    private ShortVideoAggregatePageFragment fragment;

    ShortVideoAggregatePageFragment$3(ShortVideoAggregatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.hasMore) {
            this.fragment.listView.setShowFooter();
        } else {
            this.fragment.listView.setShowFooterNoMoreComments();
        }
        this.fragment.listView.notifyRefreshComplete();
        this.fragment.listView.notifyLoadMoreComplete();
        // Saved before isRefreshing is cleared, so replaceData still learns whether this update
        // came from a pull-to-refresh.
        boolean z = this.fragment.isRefreshing;
        if (this.fragment.isRefreshing) {
            this.fragment.isRefreshing = false;
        }
        if (this.fragment.isLoadingMore) {
            this.fragment.isLoadingMore = false;
        }
        if (this.fragment.videoList != null && this.fragment.videoList.size() > 0) {
            this.fragment.adapter.replaceData(this.fragment.videoList, z);
        } else {
            this.fragment.adapter.clearData();
        }
        // An empty list with no network shows the offline message; an empty list with a network
        // shows the no-content message. Both also hide the footer.
        if (this.fragment.videoList.size() == 0 && !Methods.isNetworkAvailable()) {
            this.fragment.listView.setHideFooter();
            this.fragment.emptyErrorView.show(R.drawable.common_icon_network_disable, R.string.common_no_network_msg_content);
        } else if (this.fragment.videoList.size() == 0) {
            this.fragment.emptyErrorView.show(R.drawable.common_no_content, R.string.common_no_contents);
            this.fragment.listView.setHideFooter();
        } else {
            this.fragment.emptyErrorView.hide();
        }
    }
}
