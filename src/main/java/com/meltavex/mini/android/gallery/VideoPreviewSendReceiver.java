/*
 * Acts only on the preview-send action. Outside video mode it submits the selected photos, and in
 * video mode it sends the video. These are the same two endings as ConfirmClickListener, but
 * without its repeat-press and size checks.
 */
package com.meltavex.mini.android.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoPreviewSendReceiver extends BroadcastReceiver {

    private GalleryActivity activity;

    VideoPreviewSendReceiver(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 从预览界面发送过来
        if ("GalleryActivity.action_video_preview_send".equals(intent.getAction())) {
            if (!activity.videoMode) {
                activity.submitSelection();
            } else {
                activity.sendVideo();
            }
        }
    }
}
