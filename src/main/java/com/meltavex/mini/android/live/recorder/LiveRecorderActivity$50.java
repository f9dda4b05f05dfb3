/*
 * Calls LiveRecorderActivity.disablePolling with false and then clears the data held by
 * dataSaveHelper. Both steps are skipped while dataSaveHelper is null.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$50 implements Runnable {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$50(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.dataSaveHelper != null) {
            LiveRecorderActivity.disablePolling(this.activity, false);
            this.activity.dataSaveHelper.clearData();
        }
    }
}
