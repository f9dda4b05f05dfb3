/*
 * Broadcast receiver for two storage events in the gallery: when the media scanner finishes it
 * makes the activity's adapter rebind the grid, and when media is ejected while external storage
 * is not mounted it shows a toast.
 */
package com.meltavex.mini.android.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.meltavex.mini.android.utils.Methods;

class GalleryActivity$MediaReceiver extends BroadcastReceiver {
    private GalleryActivity activity;

    GalleryActivity$MediaReceiver(GalleryActivity galleryActivity, byte b) {
        this(galleryActivity);
    }

    private GalleryActivity$MediaReceiver(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.MEDIA_SCANNER_FINISHED")) {
            // Skipped while the activity has no adapter yet.
            if (this.activity.adapter != null) {
                this.activity.adapter.notifyDataSetChanged();
            }
        } else if (intent.getAction().equals("android.intent.action.MEDIA_EJECT") && !Environment.getExternalStorageState().equals("mounted")) {
            Methods.showToast(2131755792, true);
        }
    }
}
