package com.meltavex.mini.android.friends;

/**
 * Refreshes the adapter with the list that matches pageType: pageList for 0, followingList for 1
 * and followerList for any other value. It then dismisses the progress bar if it is showing.
 */
class PageContentFragment$9 implements Runnable {
    private PageContentFragment fragment;

    PageContentFragment$9(PageContentFragment pageContentFragment) {
        this.fragment = pageContentFragment;
    }

    @Override
    public void run() {
        switch (this.fragment.pageType) {
            case 0:
                this.fragment.listAdapter.setItems(this.fragment.pageList);
                break;
            case 1:
                this.fragment.listAdapter.setItems(this.fragment.followingList);
                break;
            default:
                this.fragment.listAdapter.setItems(this.fragment.followerList);
                break;
        }
        if (this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
    }
}
