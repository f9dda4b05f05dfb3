/*
 * Broadcast receiver that calls updateAdapterAutoLoad on the activity for every intent it
 * receives, without reading the action or any extras.
 */
package com.meltavex.mini.android.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RenrenPhotoActivity$44 extends BroadcastReceiver {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$44(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.updateAdapterAutoLoad();
    }
}
