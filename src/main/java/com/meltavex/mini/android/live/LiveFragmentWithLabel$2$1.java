/*
 * Applies a successful page on the UI thread. It ends any pull-to-refresh, gives the adapter the
 * whole roomList and sets the footer from hasMore. It then releases the load-more state and lets
 * refreshView choose between the empty view and the list.
 */
package com.meltavex.mini.android.live;

class LiveFragmentWithLabel$2$1 implements Runnable {
    private LiveFragmentWithLabel$2 owner;
    private boolean hasMore;

    LiveFragmentWithLabel$2$1(LiveFragmentWithLabel$2 liveFragmentWithLabel_2, boolean z) {
        this.owner = liveFragmentWithLabel_2;
        this.hasMore = z;
    }

    @Override
    public void run() {
        this.owner.fragment.pageNum++;
        if (this.owner.fragment.isRefreshing) {
            this.owner.fragment.listView.refreshComplete();
        }
        this.owner.fragment.adapter.setData(this.owner.fragment.roomList);
        if (this.hasMore) {
            this.owner.fragment.listView.setShowFooter();
        } else {
            // When hasMore is false, load-more is turned off before the no-more footer is shown.
            this.owner.fragment.listView.setLoadMoreEnabled(false, 1);
            this.owner.fragment.listView.setShowFooterNoMoreComments();
        }
        this.owner.fragment.listView.notifyLoadMoreComplete();
        this.owner.fragment.refreshView();
    }
}
