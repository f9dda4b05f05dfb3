/*
 * Cancel button handler for the replace-connection confirmation; clicking it only dismisses the
 * dialog stored in helper.confirmDialog.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private LiveConnectHelper helper;

    CancelClickListener(LiveConnectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        this.helper.confirmDialog.dismiss();
    }
}
