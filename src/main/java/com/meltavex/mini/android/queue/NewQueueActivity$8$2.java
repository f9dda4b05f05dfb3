/*
 * Positive-button handler for the dialog from NewQueueActivity$8: a click passes the owner's
 * itemId to QueueManager.cancelModel.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$8$2 implements
        android.view.View.OnClickListener {
    private NewQueueActivity$8 owner;

    NewQueueActivity$8$2(NewQueueActivity$8 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        QueueManager.getInstance().cancelModel(owner.itemId);
    }
}
