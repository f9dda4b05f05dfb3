/*
 * Broadcast receiver that ignores the intent's contents and reacts to any broadcast by posting
 * LiveRecorderActivity$1$1 to the activity's UI thread. The link is therefore always stopped on
 * the UI thread.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveRecorderActivity$1 extends BroadcastReceiver {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$1(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.runOnUiThread(new LiveRecorderActivity$1$1(this));
    }
}
