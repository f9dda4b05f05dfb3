/*
 * Click handler that only commits an OpLog event on page Bl with action Nd. It uses neither the
 * clicked view nor any fragment state.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveGiftMallFragment$22 implements View.OnClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$22(LiveGiftMallFragment liveGiftMallFragment) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OpLog.forPage("Bl").setAction("Nd").commit();
    }
}
