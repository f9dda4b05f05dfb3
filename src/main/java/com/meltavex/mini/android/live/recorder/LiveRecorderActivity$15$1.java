/*
 * Shows pkOptionIcon when linkMode is non-zero and hides it otherwise, using the View.VISIBLE (0)
 * and View.GONE (8) values.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$15$1 implements Runnable {
    private LiveRecorderActivity$15 response;

    LiveRecorderActivity$15$1(LiveRecorderActivity$15 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.activity.pkOptionIcon.setVisibility(this.response.activity.linkMode != 0 ? 0 : 8);
    }
}
