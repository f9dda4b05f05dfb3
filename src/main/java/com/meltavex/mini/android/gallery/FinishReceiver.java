/*
 * Finishes the gallery activity when a broadcast it is registered for arrives; the isFinishing
 * check skips calling finish again while it is already closing.
 */
package com.meltavex.mini.android.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    private GalleryActivity activity;

    FinishReceiver(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
