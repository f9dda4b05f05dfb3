/*
 * Click handler that switches to tab 2. It takes the same steps as the tab-1 handler and logs
 * sub-action Ab in place of Aa.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveGiftMallFragment$19 implements View.OnClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$19(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.currentTab = 2;
        // The list is emptied before the request so entries from the previous tab are not shown
        // while the new list loads.
        this.fragment.giftList.clear();
        this.fragment.showGiftPanel();
        this.fragment.requestGiftList();
        this.fragment.updateTabs(this.fragment.currentTab);
        OpLog.forPage("Bq").setAction("Ad").setSubAction("Ab").commit();
    }
}
