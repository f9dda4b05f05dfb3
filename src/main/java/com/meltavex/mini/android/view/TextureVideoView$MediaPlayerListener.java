/*
 * Notifications for when a video has been prepared and when it has finished.
 */
package com.meltavex.mini.android.view;

public interface TextureVideoView$MediaPlayerListener {
    void onVideoPrepared();

    void onVideoEnd();
}
