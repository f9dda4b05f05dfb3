/*
 * Arms gif recording: sets gifGenerating, marks gifPlayIndex unlatched with -1, and requests a
 * reset so the play loop restarts at startFrame. It then resumes playback.
 */
package com.meltavex.mini.android.video.editvideoplayer;

class StartGifRunnable implements Runnable {
    private ShortVideoPlayerForMerge player;

    StartGifRunnable(ShortVideoPlayerForMerge player) {
        this.player = player;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.player.gifGenerating = true;
        this.player.gifPlayIndex = -1;
        this.player.setVideoReset(true);
        this.player.resumePlayback();
    }
}
