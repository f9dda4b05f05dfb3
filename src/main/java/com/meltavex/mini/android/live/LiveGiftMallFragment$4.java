/*
 * Copies the intent's isChargeTiket extra into skipNextResume. An intent without that extra resets
 * the flag to false, and a null intent leaves it unchanged.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveGiftMallFragment$4 extends BroadcastReceiver {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$4(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            this.fragment.skipNextResume = intent.getBooleanExtra("isChargeTiket", false);
        }
    }
}
