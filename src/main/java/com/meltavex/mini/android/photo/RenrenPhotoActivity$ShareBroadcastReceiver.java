package com.meltavex.mini.android.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told when the photo being shared (uid, photoId, at position) has been shared: its share count
 * goes up by one, on screen too while it is the photo shown.
 */
class RenrenPhotoActivity$ShareBroadcastReceiver extends BroadcastReceiver {
    private final RenrenPhotoActivity activity;
    long uid;
    long photoId;
    int position = -1;

    RenrenPhotoActivity$ShareBroadcastReceiver(RenrenPhotoActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.dataHolder == null || this.position < 0 || this.position >= this.activity.dataHolder.shareCounts.size()) {
            return;
        }
        if (this.position < this.activity.dataHolder.photoIds.size()
                && this.activity.dataHolder.photoIds.get(this.position).longValue() != this.photoId) {
            return;
        }
        int count = this.activity.dataHolder.shareCounts.get(this.position).intValue() + 1;
        this.activity.dataHolder.shareCounts.set(this.position, count);
        if (this.activity.shareCountView != null && this.activity.getCurrentPosition() == this.position) {
            this.activity.shareCountView.setText(String.valueOf(count));
        }
    }
}
