package com.meltavex.mini.android.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops a playing photo voice when the screen goes off.
 */
class RenrenPhotoActivity$SrceenBroadcastReceiver extends BroadcastReceiver {
    private final RenrenPhotoActivity activity;

    RenrenPhotoActivity$SrceenBroadcastReceiver(RenrenPhotoActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && !this.activity.isFinishing()) {
            RenrenPhotoActivity.stopVoice();
        }
    }
}
