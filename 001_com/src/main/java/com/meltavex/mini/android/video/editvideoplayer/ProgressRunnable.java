package com.meltavex.mini.android.video.editvideoplayer;

/**
 * 更新播放进度
 *
 */
class ProgressRunnable implements Runnable {
    private ShortVideoPlayer owner;
    private long progress;

    ProgressRunnable(ShortVideoPlayer owner, long progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Runs on the UI thread. progress is in milliseconds, so the SeekBar max must be in ms
        // too.
        if (owner.progressBar != null) {
            owner.progressBar.setProgress((int) progress);
        }
        if (owner.progressListener != null) {
            owner.progressListener.onProgress(progress);
        }
    }
}
