/*
 * Failure path for a page request, run on the UI thread. It hides the progress bar and ends any
 * pull-to-refresh and load-more state. roomList is left as it was before refreshView redraws it.
 */
package com.meltavex.mini.android.live;

class LiveFragmentWithLabel$2$2 implements Runnable {
    private LiveFragmentWithLabel$2 owner;

    LiveFragmentWithLabel$2$2(LiveFragmentWithLabel$2 liveFragmentWithLabel_2) {
        this.owner = liveFragmentWithLabel_2;
    }

    @Override
    public void run() {
        if (this.owner.fragment.hasProgressBar() && this.owner.fragment.isProgressBarShowing()) {
            this.owner.fragment.dismissProgressBar();
        }
        if (this.owner.fragment.isRefreshing) {
            this.owner.fragment.listView.refreshComplete();
        }
        this.owner.fragment.listView.notifyLoadMoreComplete();
        this.owner.fragment.refreshView();
    }
}
