/*
 * Drain step of the countdown, run every 100 ms: it shrinks the bar by a fixed step, and at zero
 * it stops both timers and asks for dismissal on the UI thread.
 */
package com.meltavex.mini.android.live.giftShow;

import java.util.TimerTask;

class LiveGiftAnimView$2 extends TimerTask {
    private LiveGiftAnimView view;
    private float step;

    LiveGiftAnimView$2(LiveGiftAnimView view, float step) {
        this.view = view;
        this.step = step;
    }

    @Override
    public void run() {
        this.view.progressWidth = this.view.progressWidth - this.step;
        if (this.view.progressWidth <= 0.0f) {
            this.view.cancelTimers();
            this.view.notifyDismiss();
        }
        if (!this.view.isStopped) {
            this.view.postInvalidate();
        }
    }
}
