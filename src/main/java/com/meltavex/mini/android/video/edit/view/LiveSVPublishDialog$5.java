/*
 * Tells the listener that publishing has started, then clears the publishing flag so publish can
 * run again; with no listener set, the flag stays true.
 */
package com.meltavex.mini.android.video.edit.view;

class LiveSVPublishDialog$5 implements Runnable {
    private LiveSVPublishDialog dialog;

    LiveSVPublishDialog$5(LiveSVPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.publishListener != null) {
            this.dialog.publishListener.onPublishStart();
            this.dialog.publishing = false;
        }
    }
}
