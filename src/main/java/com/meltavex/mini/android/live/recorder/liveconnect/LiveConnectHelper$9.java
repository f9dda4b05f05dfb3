/*
 * Click handler that only dismisses the helper's confirm dialog; confirmDialog must be non-null
 * when the click happens.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

class LiveConnectHelper$9 implements View.OnClickListener {

    private LiveConnectHelper helper;

    LiveConnectHelper$9(LiveConnectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.confirmDialog.dismiss();
    }
}
