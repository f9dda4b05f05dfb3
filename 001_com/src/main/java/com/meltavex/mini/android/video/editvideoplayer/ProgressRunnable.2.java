package com.meltavex.mini.android.video.editvideoplayer;

/**
 * Posted to the image view so the seek bar is updated on the UI thread. The long is cast to int.
 */
class ProgressRunnable implements Runnable {
    private ShortVideoPlayerForMerge player;
    private long progress;

    ProgressRunnable(ShortVideoPlayerForMerge shortVideoPlayerForMerge, long j) {
        this.player = shortVideoPlayerForMerge;
        this.progress = j;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.player.seekBar != null) {
            this.player.seekBar.setProgress((int) this.progress);
        }
    }
}
