/*
 * Click handler that only dismisses the helper's confirm dialog; confirmDialog must already be set
 * when the click happens.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

class LiveConnectHelper$7 implements View.OnClickListener {

    private LiveConnectHelper helper;

    LiveConnectHelper$7(LiveConnectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.confirmDialog.dismiss();
    }
}
