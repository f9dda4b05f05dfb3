/*
 * Handler bound to the constructing thread's looper. Message 1, sent 60 seconds after a PK cancel,
 * hides the PK view; other messages are ignored.
 */
package com.meltavex.mini.android.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LivePkUserInfoManager$7 extends Handler {
    private LivePkUserInfoManager manager;

    LivePkUserInfoManager$7(LivePkUserInfoManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.manager.pkView.setVisibility(View.GONE);
        }
    }
}
