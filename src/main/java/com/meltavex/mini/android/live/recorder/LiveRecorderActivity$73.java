/*
 * Hides the ranking banner by starting the fade-out animation on it and then setting it to GONE.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$73 implements Runnable {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$73(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.rankingLayout.startAnimation(this.activity.fadeOutAnim);
        this.activity.rankingLayout.setVisibility(View.GONE);
    }
}
