/*
 * Hides the owning LiveVideoActivity's loading layout when a message with what 0 arrives.
 */
package com.meltavex.mini.android.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LiveVideoActivityHandler extends Handler {

    private LiveVideoActivity liveActivity;

    LiveVideoActivityHandler(LiveVideoActivity act) {
        liveActivity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case 0:
                // Views may only be changed on their UI thread, so this handler's looper must be
                // that thread.
                liveActivity.loadingLayout.setVisibility(View.GONE);
                break;
        }
    }
}
