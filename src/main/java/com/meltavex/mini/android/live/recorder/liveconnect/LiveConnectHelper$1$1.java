/*
 * Runs on the UI thread with the outcome of a start-connect reply. On success it starts the call
 * for the current connection's room, then places and shows the connect view over the caller's
 * window with status 0. On failure it shows a toast and hides the view.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.livecall.LiveCallConfig;
import com.meltavex.mini.android.utils.Methods;

class LiveConnectHelper$1$1 implements Runnable{

    private LiveConnectHelper$1 parent;
    private boolean success;

    LiveConnectHelper$1$1(LiveConnectHelper$1 parent, boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            // The room id is passed as a decimal string, so 1024 becomes "1024".
            parent.helper.liveCaller.startCall2(Long.toString(parent.helper.currentConnect.roomId));
            LiveCallConfig.LiveCallWinRect rect = parent.helper.liveCaller.getWinRect();
            parent.helper.connectView.setViewPosition(rect.left, rect.top, rect.width, rect.height);
            parent.helper.connectView.setVisibility(View.VISIBLE);
            parent.helper.connectView.setLiveConnectItem(parent.helper.currentConnect);
            // The status is stored on the helper first and then pushed to the view, so the two
            // hold the same value.
            parent.helper.connectStatus = 0;
            parent.helper.connectView.setConnectStatus(parent.helper.connectStatus);
        } else {
            Methods.showToast(parent.helper.activity
                    .getString(R.string.start_connect_failed), false);
            parent.helper.connectView.setVisibility(View.GONE);
        }
    }
}
