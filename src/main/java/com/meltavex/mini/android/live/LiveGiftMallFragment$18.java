/*
 * Click handler that switches to tab 1. It empties giftList, shows the gift panel, requests a
 * fresh list, updates the tab display and logs the click.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveGiftMallFragment$18 implements View.OnClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$18(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.currentTab = 1;
        // Clearing first means the panel holds no gifts from the other tab until the new list
        // arrives.
        this.fragment.giftList.clear();
        this.fragment.showGiftPanel();
        this.fragment.requestGiftList();
        this.fragment.updateTabs(this.fragment.currentTab);
        OpLog.forPage("Bq").setAction("Ad").setSubAction("Aa").commit();
    }
}
