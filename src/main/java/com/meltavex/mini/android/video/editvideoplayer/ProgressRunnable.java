package com.meltavex.mini.android.video.editvideoplayer;

/**
 * 更新播放进度
 *
 * Posted to the image view so the seek bar of either player is updated on the UI thread. The long
 * is cast to int.
 */
class ProgressRunnable implements Runnable {
    private ShortVideoPlayer owner;
    private ShortVideoPlayerForMerge player;
    private long progress;

    ProgressRunnable(ShortVideoPlayer owner, long progress) {
        this.owner = owner;
        this.progress = progress;
    }

    ProgressRunnable(ShortVideoPlayerForMerge shortVideoPlayerForMerge, long j) {
        this.player = shortVideoPlayerForMerge;
        this.progress = j;
    }

    @Override
    public void run() {
        if (this.player != null) {
            if (this.player.seekBar != null) {
                this.player.seekBar.setProgress((int) this.progress);
            }
            return;
        }
        // Runs on the UI thread. progress is in milliseconds, so the SeekBar max must be in ms
        // too.
        if (owner.progressBar != null) {
            owner.progressBar.setProgress((int) progress);
        }
        if (owner.progressListener != null) {
            owner.progressListener.updateProgress(progress);
        }
    }
}
