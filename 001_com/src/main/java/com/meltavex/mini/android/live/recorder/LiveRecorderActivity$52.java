package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$52 implements Runnable {
    LiveRecorderActivity activity;

    LiveRecorderActivity$52(LiveRecorderActivity liveRecorderActivity) {
        this.activity = liveRecorderActivity;
    }

    /**
     * The flags are checked again here because they can change between posting and running on the
     * UI thread.
     */
    @Override
    public void run() {
        if (this.activity.gateEnabled && !this.activity.finishing) {
            this.activity.dataSaveHelper.startRecord();
            this.activity.dataSaveHelper.putString("activityID", this.activity.liveRoomInfo.activityId);
            this.activity.dataSaveHelper.putLong("liveRoomID", this.activity.liveRoomInfo.id);
            this.activity.dataSaveHelper.putString("PushUrl", this.activity.liveRoomInfo.pushUrl);
            this.activity.dataSaveHelper.putLong("calculateTime", this.activity.liveDuration);
            this.activity.dataSaveHelper.putLong("currentTime", System.currentTimeMillis());
            // Encode method 0 is saved as hardware_encode true. Any other value is saved as false.
            this.activity.dataSaveHelper.putBoolean("hardware_encode", this.activity.recorderConfig.getEncodeMethod() == 0);
            this.activity.dataSaveHelper.putString("liveCallAuthUrl", this.activity.liveRoomInfo.callAuthUrl);
            // saveRecord runs only if the helper is still enabled and not finishing. A record
            // started but not saved is left unsaved.
            if (this.activity.gateEnabled && !this.activity.finishing) {
                this.activity.dataSaveHelper.saveRecord();
            }
        }
    }
}
