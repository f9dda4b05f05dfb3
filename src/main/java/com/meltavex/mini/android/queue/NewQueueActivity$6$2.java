/*
 * Positive-button handler for the dialog from NewQueueActivity$6: a click cancels the sound task
 * with the owner's itemId through QueueManager.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$6$2 implements
        android.view.View.OnClickListener {
    private NewQueueActivity$6 owner;

    NewQueueActivity$6$2(NewQueueActivity$6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        QueueManager.getInstance().cancelSoundTask(owner.itemId);
    }
}
