/*
 * Positive-button handler for the dialog from NewQueueActivity$4: a click calls
 * QueueManager.resetAll, but only when QueueDataHelper reports a pending count above zero.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

class NewQueueActivity$4$2 implements
        android.view.View.OnClickListener {
    private NewQueueActivity$4 owner;

    NewQueueActivity$4$2(NewQueueActivity$4 owner) {
    }

    @Override
    public void onClick(View v) {

        final int count = QueueDataHelper.getInstance()
                .getPendingCount();
        if (count > 0) {
            QueueManager.getInstance().resetAll();
        }
    }
}
