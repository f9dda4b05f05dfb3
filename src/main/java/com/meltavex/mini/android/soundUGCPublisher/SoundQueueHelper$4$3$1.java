/*
 * Releases the one-dialog gate: it clears sharingDialogShowing and wakes every thread waiting on
 * dialogLock in showShareDialog. It is posted ten seconds after a share dialog is dismissed.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import com.meltavex.mini.android.queue.QueueCommend;

class SoundQueueHelper$4$3$1 implements Runnable {            
    private SoundQueueHelper$4$3 parent;
    SoundQueueHelper$4$3$1(SoundQueueHelper$4$3 parent){
    }

    @Override
    public void run() {
        QueueCommend.sharingDialogShowing = false;
        synchronized (QueueCommend.dialogLock) {
            QueueCommend.dialogLock.notifyAll();
        }
    }
}
