package com.meltavex.mini.android.live.recorder;

/**
 * Shows the video-over dialog with this activity's room info. It must run on the UI thread.
 */
class LiveRecorderActivity$47$1 implements Runnable {
    final LiveRecorderActivity$47 response;

    LiveRecorderActivity$47$1(LiveRecorderActivity$47 liveRecorderActivity$47) {
        this.response = liveRecorderActivity$47;
    }

    @Override
    public void run() {
        this.response.activity.liveDialogHelper.showVideoOverDialog(this.response.activity, this.response.activity.liveRoomInfo, false, new LiveRecorderActivity$47$1$1(this), 0);
    }
}
