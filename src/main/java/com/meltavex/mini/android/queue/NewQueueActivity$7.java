/*
 * Secondary-button handler for rows whose type is 2131302479: a click deletes the sound task with
 * the stored itemId through QueueManager, with no confirmation.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$7 implements View.OnClickListener {
    private NewQueueActivity activity;

    private long itemId;

    NewQueueActivity$7(NewQueueActivity activity, long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        QueueManager.getInstance().deleteSoundTask(itemId);
    }
}
