/*
 * Click handler that logs the click, then calls LiveVipService.showVipDialog on the fragment's
 * activity. It passes true, null for the third argument, and a bundle whose live_vip_from_type_key
 * is 2.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveGiftMallFragment$21 implements View.OnClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$21(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OpLog.forPage("Bl").setAction("Nc").commit();
        Bundle bundle = new Bundle();
        bundle.putInt("live_vip_from_type_key", 2);
        LiveVipService.showVipDialog(this.fragment.activity, true, null, bundle);
    }
}
