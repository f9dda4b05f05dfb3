/*
 * Receiver for the preview-send broadcast. When the action matches, it sends the selected video or
 * the photos, depending on isVideoSelected. This is the same choice the confirm button makes, but
 * without the confirmClicked guard or the video size check.
 */
package com.meltavex.mini.android.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoGalleryActivity$21 extends BroadcastReceiver {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$21(VideoGalleryActivity videoGalleryActivity) {
        this.activity = videoGalleryActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("GalleryActivity.action_video_preview_send".equals(intent.getAction())) {
            if (this.activity.isVideoSelected) {
                VideoGalleryActivity.sendVideo(this.activity);
            } else {
                VideoGalleryActivity.sendPhotos(this.activity);
            }
        }
    }
}
