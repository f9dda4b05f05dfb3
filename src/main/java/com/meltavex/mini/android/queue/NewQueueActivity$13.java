/*
 * Positive-button handler for the type 2131302479 dialog in showItemDialog: a click cancels the
 * sound task with the stored itemId through QueueManager.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$13 implements View.OnClickListener {
    private NewQueueActivity activity;

    private long itemId;

    NewQueueActivity$13(NewQueueActivity activity, long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        QueueManager.getInstance().cancelSoundTask(itemId);
    }
}
