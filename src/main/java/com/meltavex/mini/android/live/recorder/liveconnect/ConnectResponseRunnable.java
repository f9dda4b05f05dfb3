/*
 * Applies a start-line reply on the UI thread. With connected true it calls pendingConnect's user,
 * places the connect view over the caller's window rectangle, binds the pending item and sets
 * status 0 on both helper and view. Otherwise it shows an offline toast and hides the view.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.livecall.LiveCallConfig;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class ConnectResponseRunnable implements Runnable {
    private ConnectResponseCallback owner;
    private boolean connected;

    ConnectResponseRunnable(ConnectResponseCallback callback, boolean connected) {
        this.owner = callback;
        this.connected = connected;
    }

    @Override
    public void run() {
        if (this.connected) {
            // pendingConnect must already be set; requestConnect and onConnectViewHidden assign it
            // just before sending the request whose reply leads here.
            this.owner.helper.liveCaller.startCall2(Long.toString(this.owner.helper.pendingConnect.userId));
            LiveCallConfig.LiveCallWinRect winRect = this.owner.helper.liveCaller.getWinRect();
            this.owner.helper.connectView.setViewPosition(winRect.left, winRect.top, winRect.width, winRect.height);
            this.owner.helper.connectView.setVisibility(View.VISIBLE);
            this.owner.helper.connectView.setLiveConnectItem(this.owner.helper.pendingConnect);
            this.owner.helper.connectStatus = 0;
            this.owner.helper.connectView.setConnectStatus(0);
            return;
        }
        Methods.showToast(this.owner.helper.activity.getString(R.string.live_opposite_offline), false);
        this.owner.helper.connectView.setVisibility(View.GONE);
    }
}
