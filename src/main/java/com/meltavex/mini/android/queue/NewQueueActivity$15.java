/*
 * Positive-button handler for the type 2131302478 dialog in showItemDialog: a click passes the
 * stored itemId to QueueManager.cancelModel.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$15 implements View.OnClickListener {
    private NewQueueActivity activity;

    private long itemId;

    NewQueueActivity$15(NewQueueActivity activity, long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        QueueManager.getInstance().cancelModel(itemId);
    }
}
