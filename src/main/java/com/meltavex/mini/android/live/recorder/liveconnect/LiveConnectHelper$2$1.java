/*
 * UI-thread step after a confirmed reply. It closes the connect dialog if it is up, then places
 * and shows the connect view over the caller's window with status 0.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.live.livecall.LiveCallConfig;

class LiveConnectHelper$2$1 implements Runnable {
    private LiveConnectHelper$2 parent;

    LiveConnectHelper$2$1(LiveConnectHelper$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The isShowing check means dismiss runs only when the dialog is on screen.
        if (parent.helper.connectDialog.isShowing()) {
            parent.helper.connectDialog.dismiss();
        }
        // Unlike the start path, no call is started here; the rectangle is read from the caller as
        // it stands.
        LiveCallConfig.LiveCallWinRect rect = parent.helper.liveCaller.getWinRect();
        parent.helper.connectView.setViewPosition(rect.left, rect.top, rect.width, rect.height);
        parent.helper.connectView.setVisibility(View.VISIBLE);
        parent.helper.connectView.setLiveConnectItem(parent.helper.currentConnect);
        parent.helper.connectStatus = 0;
        parent.helper.connectView.setConnectStatus(parent.helper.connectStatus);
    }
}
