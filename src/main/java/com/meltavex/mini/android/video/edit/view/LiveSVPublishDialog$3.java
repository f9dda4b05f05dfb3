/*
 * Hides the dialog's hint layout; onCreate shows that layout and posts this with a 2000 ms delay,
 * so the hint lasts two seconds.
 */
package com.meltavex.mini.android.video.edit.view;

import android.view.View;

class LiveSVPublishDialog$3 implements Runnable {
    private LiveSVPublishDialog dialog;

    LiveSVPublishDialog$3(LiveSVPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.views.hintLayout.setVisibility(View.GONE);
    }
}
