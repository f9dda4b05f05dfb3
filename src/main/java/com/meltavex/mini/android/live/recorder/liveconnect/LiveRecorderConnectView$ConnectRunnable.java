/*
 * Drives the waiting countdown one tick per second. Starting from countdown 5, it shows 5, 4, 3,
 * 2, 1 with the pulse animation and reposts itself on countdownText. On the sixth run, about 5 s
 * in, countdown is 0, so it answers the call and clears the text.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

public class LiveRecorderConnectView$ConnectRunnable implements Runnable {
    private LiveRecorderConnectView connectView;

    public LiveRecorderConnectView$ConnectRunnable(LiveRecorderConnectView connectView) {
        this.connectView = connectView;
    }

    @Override
    public void run() {
        // A value at or below zero ends the chain, because this branch does not repost.
        if (this.connectView.countdown <= 0) {
            this.connectView.clickCaller.onAnswerCall();
            this.connectView.countdownText.setText("");
            return;
        }
        this.connectView.countdownText.setText(this.connectView.countdown + "");
        this.connectView.countdownText.startAnimation(this.connectView.connectAnimation);
        this.connectView.countdown = this.connectView.countdown - 1;
        this.connectView.countdownText.postDelayed(this, 1000);
    }
}
