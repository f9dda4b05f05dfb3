/*
 * Closes the activity on any broadcast delivered to it, without checking the action. The
 * isFinishing guard avoids a second finish call.
 */
package com.meltavex.mini.android.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoGalleryActivity$22 extends BroadcastReceiver {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$22(VideoGalleryActivity videoGalleryActivity) {
        this.activity = videoGalleryActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
    }
}
