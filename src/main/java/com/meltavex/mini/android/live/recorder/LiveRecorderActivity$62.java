/*
 * Hides the ranking banner: it starts the fade-out animation on the ranking layout and sets the
 * layout GONE straight afterwards.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$62 implements Runnable {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$62(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.rankingLayout.startAnimation(this.activity.fadeOutAnim);
        this.activity.rankingLayout.setVisibility(View.GONE);
    }
}
