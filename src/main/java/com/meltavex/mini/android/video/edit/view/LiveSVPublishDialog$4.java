/*
 * Runs after show(): it returns all four icon views to their selectedIcons drawables, to match the
 * fresh VideoInfo that initVideoData creates with no icon chosen, then decodes and moves the
 * recording, all on the UI thread.
 */
package com.meltavex.mini.android.video.edit.view;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

class LiveSVPublishDialog$4 implements Runnable {
    private LiveSVPublishDialog dialog;

    LiveSVPublishDialog$4(LiveSVPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.dialog.iconViewIds.length; i++) {
            ((ImageView) this.dialog.findViewById(this.dialog.iconViewIds[i])).setImageDrawable(ContextCompat.getDrawable(this.dialog.getContext(), this.dialog.selectedIcons[i]));
        }
        this.dialog.initVideoData();
    }
}
