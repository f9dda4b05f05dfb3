/*
 * Runs one cover-generation pass for the player. When a cover listener is set, it gets a start
 * call and 100 progress, then the cover frame is saved through the sticker mixer and the listener
 * gets a finished call.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import com.meltavex.mini.android.video.edit.coversticker.CoverStickerMixer;

class CoverGenerateRunnable implements Runnable {
    private ShortVideoPlayerForMerge player;
    private CoverStickerMixer stickerMixer;

    CoverGenerateRunnable(ShortVideoPlayerForMerge player, CoverStickerMixer stickerMixer) {
        this.player = player;
        this.stickerMixer = stickerMixer;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.player.coverListener != null) {
            this.player.coverListener.start();
            this.player.coverListener.onProgress(100);
        }
        this.player.saveCoverFrame(this.stickerMixer);
        if (this.player.coverListener != null) {
            this.player.coverListener.onGenerateFinished();
        }
        // Cleared only after every callback, so coverRunning stays true for the whole pass,
        // including the save.
        this.player.coverRunning.set(false);
    }
}
