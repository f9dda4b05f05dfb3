/*
 * Updates the list footer after a load has finished. It ends the load-more state, then shows or
 * hides the footer. For pageType 0 the footer shows when count is at least 20, so 20 shows it and
 * 19 hides it. For other page types it shows only when total is below count, so total 5 with count
 * 10 shows it.
 */
package com.meltavex.mini.android.friends;

class PageContentFragment$8 implements Runnable {
    private PageContentFragment fragment;
    private int count;
    private int total;

    PageContentFragment$8(PageContentFragment pageContentFragment, int i, int i2) {
        this.fragment = pageContentFragment;
        this.count = i;
        this.total = i2;
    }

    @Override
    public void run() {
        this.fragment.listView.notifyLoadMoreComplete();
        if (this.fragment.pageType == 0) {
            if (this.count < 20) {
                this.fragment.listView.setHideFooter();
            } else {
                this.fragment.listView.setShowFooter();
            }
        } else if (this.total < this.count) {
            this.fragment.listView.setShowFooter();
        } else {
            this.fragment.listView.setHideFooter();
        }
    }
}
