/*
 * Click listener that ends the active link through stopLinkAndReport, which runs stopLink(false),
 * so the server is told that the link ended.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$77 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$77(LiveRecorderActivity arg1) {
        this.activity = arg1;
    }

    @Override
    public void onClick(View v) {
        LiveRecorderActivity$AgoraController.stopLinkAndReport(this.activity.agoraController);
    }
}
