/*
 * Runs when the share dialog is dismissed. It stops the dialog's timer, removes the request with
 * its stored row and photo file, and refreshes the queue data.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.content.DialogInterface;
import android.os.Handler;

import com.meltavex.mini.android.queue.QueueDataHelper;
import com.meltavex.mini.android.queue.ThirdSharePhotoDialog;

class SoundQueueHelper$4$3 implements DialogInterface.OnDismissListener {
    private SoundQueueHelper$4 parent;
    
    SoundQueueHelper$4$3(SoundQueueHelper$4 parent){
        this.parent=parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((ThirdSharePhotoDialog) dialog).cancelTimer();
        parent.helper.removeSoundRequest(parent.requestId, true);
        QueueDataHelper.getInstance().refreshData();

        // The gate is released only after 10000 ms, through a Handler bound to the calling
        // thread's looper, so a waiting showShareDialog caller stays blocked that long.
        new Handler().postDelayed(new SoundQueueHelper$4$3$1(this), 10000);

    }
}
