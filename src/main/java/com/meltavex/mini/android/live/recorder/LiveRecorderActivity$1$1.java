/*
 * Runnable that stops the link by passing the activity's agoraController to the static
 * LiveRecorderActivity$AgoraController.stopLinkAndReport helper.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$1$1 implements Runnable {
    private LiveRecorderActivity$1 receiver;

    LiveRecorderActivity$1$1(LiveRecorderActivity$1 receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        LiveRecorderActivity$AgoraController.stopLinkAndReport(this.receiver.activity.agoraController);
    }
}
