package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$25$2 implements Runnable {
    private NewsfeedContentFragment$25 outer;

    NewsfeedContentFragment$25$2(NewsfeedContentFragment$25 response) {
        this.outer = response;
    }

    public void run() {
        // Ends the list's loading state and closes any progress dialog. pauseRefresh gets true, as
        // on the error paths.
        this.outer.fragment.feedListView.onLoadComplete();
        new StringBuilder("loadData cost ").append(System.currentTimeMillis() - this.outer.fragment.lastRequestTime);
        if (this.outer.fragment.isProgressBarShowing()) {
            this.outer.fragment.dismissProgressBar();
        }
        this.outer.fragment.pauseRefresh(true);
    }
}
