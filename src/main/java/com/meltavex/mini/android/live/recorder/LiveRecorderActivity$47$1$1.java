/*
 * Handles the two answers of the dialog shown when the recorder's video is over. Both answers
 * dismiss the dialog and finish the recorder activity. Going to the pre-room then opens
 * LivePreRoomActivity. Closing instead sends a broadcast with the room id, but only when a live
 * had started.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.Intent;

import com.meltavex.mini.android.live.LiveVideoOverDialog$LiveVideoOverResponse;
import com.meltavex.mini.android.live.preview.LivePreRoomActivity;

class LiveRecorderActivity$47$1$1 implements LiveVideoOverDialog$LiveVideoOverResponse {
    private LiveRecorderActivity$47$1 dialogTask;

    LiveRecorderActivity$47$1$1(LiveRecorderActivity$47$1 task) {
        this.dialogTask = task;
    }

    @Override
    public final void onGoToPreRoom() {
        this.dialogTask.response.activity.liveDialogHelper.dismissVideoOverDialog();
        this.dialogTask.response.activity.finish();
        LiveRecorderActivity liveRecorderActivity = this.dialogTask.response.activity;
        // The intent is built and started from the recorder activity that was just finished;
        // finish only schedules its teardown, so it can still start the next screen.
        Intent intent = new Intent(this.dialogTask.response.activity, LivePreRoomActivity.class);
        liveRecorderActivity.startActivity(intent);
    }

    @Override
    public final void close() {
        this.dialogTask.response.activity.liveDialogHelper.dismissVideoOverDialog();
        this.dialogTask.response.activity.finish();
        // A live that never started sends no broadcast. The receiver is matched only by this
        // action string and reads the roomId extra, taken from liveRoomInfo.id.
        if (this.dialogTask.response.activity.liveStarted) {
            Intent intent = new Intent("com.meltavex.mini.ACTION_SHOW_DIALOG_SEND_GIFT_TO_NEW_USER");
            intent.putExtra("roomId", this.dialogTask.response.activity.liveRoomInfo.id);
            this.dialogTask.response.activity.sendBroadcast(intent);
        }
    }
}
