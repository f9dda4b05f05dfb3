/*
 * Click handler that hands the click to a new ReplaceConnectClickListener for the stored item,
 * then clears passiveCloseEnabled.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

class LiveConnectHelper$8 implements View.OnClickListener {

    private LiveConnectItem item;
    private LiveConnectHelper helper;

    LiveConnectHelper$8(LiveConnectHelper helper, LiveConnectItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new ReplaceConnectClickListener(helper, item).onClick(view);
        // The flag is cleared only after the delegate's onClick has returned.
        helper.passiveCloseEnabled = false;
    }
}
