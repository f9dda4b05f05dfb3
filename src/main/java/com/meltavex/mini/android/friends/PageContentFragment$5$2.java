/*
 * Runs on the UI thread after a subscriber reply and refreshes the tab title with true, skipped
 * when focusAndFansFragment is null.
 */
package com.meltavex.mini.android.friends;

class PageContentFragment$5$2 implements Runnable {

    private PageContentFragment$5 owner;

    PageContentFragment$5$2(PageContentFragment$5 response) {
        this.owner = response;
    }


    @Override
    public void run() {
        if (this.owner.fragment.focusAndFansFragment != null) {
            this.owner.fragment.focusAndFansFragment.updateTabTitle(true);
        }
    }
}
