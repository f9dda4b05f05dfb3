/*
 * Runs on the UI thread after a news response: ends pull-to-refresh, ends load-more only when that
 * was the request, and shows or hides the footer from the shared hasData flag.
 */
package com.meltavex.mini.android.news;

class NewsFragment$11$1 implements Runnable {
    private NewsFragment$11 parent;

    NewsFragment$11$1(NewsFragment$11 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.fragment.listView.refreshComplete();
        if (this.parent.loadMore) {
            this.parent.fragment.listView.loadMoreComplete();
        }
        if (ProcessUGCNewsHelper.hasData) {
            this.parent.fragment.listView.setShowFooter();
        } else {
            this.parent.fragment.listView.setHideFooter();
        }
    }
}
