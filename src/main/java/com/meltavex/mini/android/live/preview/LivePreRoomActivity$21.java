/*
 * Watches connectivity changes. When a network is available and no reload is in progress, it sets
 * loadingFlag and sends message 7 to reload the tag data.
 */
package com.meltavex.mini.android.live.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meltavex.mini.android.utils.Methods;

class LivePreRoomActivity$21 extends BroadcastReceiver {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$21(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.activity.getSystemService("connectivity")).getActiveNetworkInfo();
            // While loadingFlag stays set, later connectivity broadcasts send no further message
            // 7.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && !this.activity.loadingFlag.get()) {
                this.activity.loadingFlag.set(true);
                this.activity.mHandler.sendEmptyMessage(7);
                Methods.logInfo("LivePreRoomActivity", "重新加载标签数据");
            }
        }
    }
}
