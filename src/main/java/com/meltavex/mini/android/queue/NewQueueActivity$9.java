/*
 * Secondary-button handler for rows whose type is 2131302478: a click deletes the request with the
 * stored itemId through QueueManager, with no confirmation.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$9 implements View.OnClickListener {
    private NewQueueActivity activity;

    private long itemId;

    NewQueueActivity$9(NewQueueActivity activity, long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        QueueManager.getInstance().deleteRequest(itemId);
    }
}
