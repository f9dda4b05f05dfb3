/*
 * Runs when the share dialog is cancelled. It stops the dialog's timer, drops the request from the
 * queue together with its stored row and photo file, refreshes the queue data and releases the
 * one-dialog gate.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.content.DialogInterface;

import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.QueueDataHelper;
import com.meltavex.mini.android.queue.ThirdSharePhotoDialog;

class SoundQueueHelper$4$2 implements DialogInterface.OnCancelListener {
    private SoundQueueHelper$4 parent;
    
    SoundQueueHelper$4$2(SoundQueueHelper$4 parent){
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((ThirdSharePhotoDialog)dialog).cancelTimer();
        parent.helper.removeSoundRequest(parent.requestId, true);
        QueueDataHelper.getInstance().refreshData();
        // Clearing the flag and calling notifyAll on dialogLock wakes any showShareDialog caller
        // blocked in wait.
        QueueCommend.sharingDialogShowing = false;
        synchronized (QueueCommend.dialogLock) {
            QueueCommend.dialogLock.notifyAll();
        }                                
    }
}
