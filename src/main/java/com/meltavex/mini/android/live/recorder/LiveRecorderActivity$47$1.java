package com.meltavex.mini.android.live.recorder;

/**
 * Shows the video-over dialog with this activity's room info. It must run on the UI thread.
 */
class LiveRecorderActivity$47$1 implements Runnable {
    final LiveRecorderActivity$47 response;

    LiveRecorderActivity$47$1(LiveRecorderActivity$47 response) {
        this.response = response;
    }

    @Override
    public void run() {
        android.view.View summary = this.response.activity.liveDialogHelper.showVideoOverDialog(this.response.activity, this.response.activity.liveRoomInfo, false, new LiveRecorderActivity$47$1$1(this), 0);
        // Laid over the whole console, as the room lays it over itself (BaseLiveRoomFragment.endLive).
        this.response.activity.addContentView(summary, new android.view.ViewGroup.LayoutParams(-1, -1));
    }
}
