/*
 * Sizes the preview SurfaceView from the player's video dimensions and the dialog's preview box;
 * it runs from the surface view's message queue when playback is about to start.
 */
package com.meltavex.mini.android.video.edit.view;

import android.widget.FrameLayout;

class LiveSVPublishDialog$1$1 implements Runnable {
    private LiveSVPublishDialog$1 player;

    LiveSVPublishDialog$1$1(LiveSVPublishDialog$1 player) {
        this.player = player;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.player.surfaceView.getLayoutParams();
        if (this.player.mVideoWidth < this.player.mVideoHeight || this.player.mVideoWidth <= 0) {
            layoutParams.width = this.player.dialog.previewWidth;
            layoutParams.height = this.player.dialog.previewHeight;
        } else {
            int width = this.player.dialog.previewWidth;
            // Integer scaling keeps the width: a 1280x720 video with previewWidth 876 gives
            // 720*876/1280 = 492.
            int height = (this.player.mVideoHeight * width) / this.player.mVideoWidth;
            layoutParams.width = width;
            layoutParams.height = height;
        }
        this.player.surfaceView.setLayoutParams(layoutParams);
    }
}
