/*
 * Shows an accepted line on the UI thread: it dismisses the connect dialog if it is open, places
 * the connect view over the caller's window rectangle, binds currentConnect and sets status 0 on
 * helper and view.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.live.livecall.LiveCallConfig;
import android.view.View;

class HangUpResponseRunnable implements Runnable {
    private HangUpResponseCallback owner;

    HangUpResponseRunnable(HangUpResponseCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        if (this.owner.helper.connectDialog.isShowing()) {
            this.owner.helper.connectDialog.dismiss();
        }
        LiveCallConfig.LiveCallWinRect winRect = this.owner.helper.liveCaller.getWinRect();
        this.owner.helper.connectView.setViewPosition(winRect.left, winRect.top, winRect.width, winRect.height);
        this.owner.helper.connectView.setVisibility(View.VISIBLE);
        // currentConnect is bound here rather than pendingConnect, because the request that leads
        // here is only sent when currentConnect has a nonzero roomId.
        this.owner.helper.connectView.setLiveConnectItem(this.owner.helper.currentConnect);
        this.owner.helper.connectStatus = 0;
        this.owner.helper.connectView.setConnectStatus(this.owner.helper.connectStatus);
    }
}
