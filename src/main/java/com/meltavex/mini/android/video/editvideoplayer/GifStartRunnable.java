/*
 * Puts the player into GIF capture: it sets the capture flag, clears the capture round for the
 * next frame to claim, asks for a video reset and resumes playback.
 */
package com.meltavex.mini.android.video.editvideoplayer;

/**
 * 启动gif生成
 */
class GifStartRunnable implements Runnable {

    private ShortVideoPlayerForMerge player;

    GifStartRunnable(ShortVideoPlayerForMerge player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.gifGenerating = true;
        player.gifPlayIndex = -1;
        player.setVideoReset(true);
        player.markPlaying();
    }

}
