/*
 * Runs on the UI thread after a failed tag response and sets toolbarLeft to GONE, which also takes
 * it out of the layout.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$13$2 implements Runnable {
    private LiveRecorderActivity$13 response;

    LiveRecorderActivity$13$2(LiveRecorderActivity$13 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.activity.toolbarLeft.setVisibility(View.GONE);
    }
}
