/*
 * Restarts the preview after the video size changes: it resets the dialog's player when one
 * exists, then runs playPreview to set the source and prepare again.
 */
package com.meltavex.mini.android.video.edit.view;

class LiveSVPublishDialog$2$1 implements Runnable {
    private LiveSVPublishDialog$2 callback;

    LiveSVPublishDialog$2$1(LiveSVPublishDialog$2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.dialog.player != null) {
            this.callback.dialog.player.reset(true);
        }
        this.callback.dialog.playPreview();
    }
}
