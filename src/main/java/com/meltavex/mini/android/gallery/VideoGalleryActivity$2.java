/*
 * Handles playback errors: it shows a toast and returns true. That marks the error as handled, so
 * MediaPlayer does not also call the completion listener that would restart the video.
 */
package com.meltavex.mini.android.gallery;

import android.media.MediaPlayer;

import com.meltavex.mini.android.utils.Methods;

class VideoGalleryActivity$2 implements MediaPlayer.OnErrorListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$2(VideoGalleryActivity activity) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Methods.showToast("该视屏无法播放", false);
        return true;
    }
}
