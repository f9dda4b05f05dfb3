/*
 * Choice listener for the merge dialog: confirming throws away the current recording and returns
 * to pre-record, and cancelling only closes the dialog.
 */
package com.meltavex.mini.android.live.player;

import android.os.Message;

import com.meltavex.mini.android.video.edit.view.MergeDialog$OnChooseListener;

class LiveVideoShortVideoRecorderManager$2 implements MergeDialog$OnChooseListener {

    private LiveVideoShortVideoRecorderManager manager;

    LiveVideoShortVideoRecorderManager$2(LiveVideoShortVideoRecorderManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConfirm() {
        manager.mergeDialog.dismiss();
        // Set before the reset so a later onRecordSaved deletes the file instead of passing it to
        // the publish dialog.
        manager.discardRecording = true;
        Message sendToBegin = Message.obtain();
        sendToBegin.what = 114;
        // Pending 112 messages are removed on both sides of the enqueue, so no queued
        // merge-success message switches the UI away from pre-record after the reset.
        manager.recorderHandler.removeMessages(112);
        manager.recorderHandler.sendMessageAtFrontOfQueue(sendToBegin);
        manager.recorderHandler.removeMessages(112);
    }

    @Override
    public final void onCancel() {
        manager.mergeDialog.dismiss();
    }
}
