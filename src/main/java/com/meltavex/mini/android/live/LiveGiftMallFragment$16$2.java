/*
 * Runnable that $16 posts after every successful gift-list response. It closes the gift panel if
 * the combo panel is up, logs the gift count, then loads giftList into the pager adapter.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;

class LiveGiftMallFragment$16$2 implements Runnable {
    private LiveGiftMallFragment$16 outer;

    LiveGiftMallFragment$16$2(LiveGiftMallFragment$16 outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.outer.fragment.isComboPanelVisible()) {
            this.outer.fragment.hideGiftPanel();
        }
        // The logged size is that of the list at the moment this runs on the UI thread.
        Methods.logInfo("giftListResponse", " " + this.outer.fragment.giftList.size());
        // Without a pager adapter, the pages and their indicator are left as they are.
        if (this.outer.fragment.pagerAdapter != null) {
            this.outer.fragment.pagerAdapter.setGifts(this.outer.fragment.giftList, this.outer.fragment.viewPager);
            this.outer.fragment.pagerAdapter.notifyDataSetChanged();
            this.outer.fragment.updatePageIndicator();
        }
    }
}
