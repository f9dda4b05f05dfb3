/*
 * Listens for the message-count update broadcast and runs the activity's runOnAppHandler only when
 * the update type extra is 2. Other actions, other types and a missing extra, read as -1, are
 * ignored.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveRecorderActivity$9 extends BroadcastReceiver {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$9(LiveRecorderActivity arg1) {
        this.activity = arg1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if("com.meltavex.mini.android.update_message_count".equals(intent.getAction())) {
            if(intent.getIntExtra("extra_int_update_message_type", -1) != 2) {
                return;
            }
            this.activity.runOnAppHandler();
        }
    }
}
