/*
 * UI-thread cleanup posted by $24 after a successful page: it ends the refresh indicator,
 * dismisses the progress bar if it is showing, and calls pauseRefresh(true).
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$24$2 implements Runnable {
    private NewsfeedContentFragment$24 response;

    NewsfeedContentFragment$24$2(NewsfeedContentFragment$24 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.fragment.feedListView.refreshComplete();
        new StringBuilder("loadData cost ").append(System.currentTimeMillis() - this.response.fragment.loadStartTime);
        if (this.response.fragment.isProgressBarShowing()) {
            this.response.fragment.dismissProgressBar();
        }
        this.response.fragment.pauseRefresh(true);
    }
}
