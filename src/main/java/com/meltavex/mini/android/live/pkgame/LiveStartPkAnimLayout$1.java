/*
 * Main-thread handler that runs one countdown step per message: it plays the frame at the current
 * countdown index, then decrements. Once the index drops below zero it hides the layout and
 * background, cancels and clears the timer and task, resets countdown and calls the end listener.
 */
package com.meltavex.mini.android.live.pkgame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class LiveStartPkAnimLayout$1 extends Handler {
    private LiveStartPkAnimLayout layout;

    LiveStartPkAnimLayout$1(LiveStartPkAnimLayout layout, Looper looper) {
        super(looper);
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.layout.countdown < 0) {
            this.layout.setVisibility(View.GONE);
            if (this.layout.timer != null) {
                this.layout.timer.cancel();
                this.layout.timer = null;
            }
            if (this.layout.timerTask != null) {
                this.layout.timerTask.cancel();
                this.layout.timerTask = null;
            }
            // Reset to 3 so that a later start() plays all four frames again.
            this.layout.countdown = 3;
            if (this.layout.bgView != null) {
                this.layout.bgView.setVisibility(View.GONE);
            }
            if (this.layout.animEndListener != null) {
                this.layout.animEndListener.onEnd();
                return;
            }
            return;
        }
        LiveStartPkAnimLayout.playCountdown(this.layout, this.layout.countdown);
        LiveStartPkAnimLayout liveStartPkAnimLayout = this.layout;
        liveStartPkAnimLayout.countdown--;
    }
}
