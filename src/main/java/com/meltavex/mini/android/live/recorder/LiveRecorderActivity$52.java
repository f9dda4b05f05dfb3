/*
 * On the UI thread, writes a snapshot of the live session through dataSaveHelper. It covers the
 * activity id, room id, push URL, liveDuration, the current wall clock time, the encode flag and
 * the chat room id. The editor is prepared first and committed last.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$52 implements Runnable {
    LiveRecorderActivity activity;

    LiveRecorderActivity$52(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing is written once polling is off or the activity is finishing.
        if (this.activity.pollingEnabled && !this.activity.finishing) {
            this.activity.dataSaveHelper.prepareEditor();
            this.activity.dataSaveHelper.saveString("activityID", this.activity.liveRoomInfo.activityId);
            this.activity.dataSaveHelper.saveLong("liveRoomID", this.activity.liveRoomInfo.id);
            this.activity.dataSaveHelper.saveString("PushUrl", this.activity.liveRoomInfo.pushUrl);
            this.activity.dataSaveHelper.saveLong("calculateTime", this.activity.liveDuration);
            this.activity.dataSaveHelper.saveLong("currentTime", System.currentTimeMillis());
            // hardware_encode is saved as true exactly when getEncodeMethod() returns 0.
            this.activity.dataSaveHelper.saveBoolean("hardware_encode", this.activity.recorderConfig.getEncodeMethod() == 0);
            this.activity.dataSaveHelper.saveString("liveCallAuthUrl", this.activity.liveRoomInfo.chatRoomId);
            // The flags are checked again before commit, so a stop between prepare and commit
            // leaves these writes uncommitted.
            if (this.activity.pollingEnabled && !this.activity.finishing) {
                this.activity.dataSaveHelper.commitEditor();
            }
        }
    }
}
