/*
 * Listens for the cover-update broadcast, stores the temporary cover path from its extras on the
 * activity, and signals the activity's handler with message 6 so it can act on that path.
 */
package com.meltavex.mini.android.live.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class LivePreRoomActivity$1 extends BroadcastReceiver {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$1(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action_update_cover_img".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The path is stored before the message is sent, so the handler for message 6
                // already sees it. A broadcast without extras changes nothing.
                this.activity.pendingCover = extras.getString("temp_cover_img");
                this.activity.mHandler.sendEmptyMessage(6);
            }
        }
    }
}
