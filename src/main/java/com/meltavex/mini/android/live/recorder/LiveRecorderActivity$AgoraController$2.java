/*
 * Link timeout runnable: when it runs, it stops the activity's current link quietly, so stopLink
 * skips the server report.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$AgoraController$2 implements Runnable {
    private LiveRecorderActivity$AgoraController controller;

    LiveRecorderActivity$AgoraController$2(LiveRecorderActivity$AgoraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        LiveRecorderActivity$AgoraController.stopLinkQuietly(this.controller.activity.agoraController, true);
    }
}
