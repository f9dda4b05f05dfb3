/*
 * Runs 2 s after status 2 is set: it hides the whole connect view, then tells the click caller the
 * view is hidden.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

class LiveRecorderConnectView$1 implements Runnable {
    private LiveRecorderConnectView connectView;

    LiveRecorderConnectView$1(LiveRecorderConnectView connectView) {
        this.connectView = connectView;
    }

    @Override
    public void run() {
        this.connectView.setVisibility(View.GONE);
        this.connectView.clickCaller.onConnectViewHidden();
    }
}
