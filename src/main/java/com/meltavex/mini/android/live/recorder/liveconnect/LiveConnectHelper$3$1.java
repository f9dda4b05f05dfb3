/*
 * After a confirmed close, this ends any call in progress on the UI thread. It resets the connect
 * view unless the status is 1, and it always shows the passive-close toast.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class LiveConnectHelper$3$1 implements Runnable {
    private LiveConnectHelper$3 parent;

    LiveConnectHelper$3$1(LiveConnectHelper$3 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.helper.liveCaller.isOnCalling()) {
            parent.helper.liveCaller.stopCall2();
        }

        // With status 0 the view is hidden and the status becomes -1. With status 1 both the view
        // and the status stay as they are.
        if (parent.helper.connectStatus != 1) {
            parent.helper.connectView.setVisibility(View.GONE);
            parent.helper.connectStatus = -1;
        }

        Methods.showToast(parent.helper.activity
                .getString(R.string.passive_close_connect_service), false);
    }
}
