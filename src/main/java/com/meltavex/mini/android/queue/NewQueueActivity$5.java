/*
 * Long-press handler set on each row whose getCount() is not 2131302105. It shows a list dialog
 * titled "title" with the given labels, which closes on a touch outside it, and passes any picked
 * entry to NewQueueActivity$5$1.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class NewQueueActivity$5 implements View.OnLongClickListener {
    final NewQueueActivity activity;

    final QueueItem item;

    final long itemId;

    final NewQueueActivity$QueueItemViewHolder holder;

    private String[] labels;

    NewQueueActivity$5(NewQueueActivity activity, String[] labels,
            NewQueueActivity$QueueItemViewHolder holder, QueueItem item,
            long itemId) {
        this.activity = activity;
        this.labels = labels;
        this.holder = holder;
        this.item = item;
        this.itemId = itemId;
    }

    @Override
    public boolean onLongClick(View v) {
        new RenrenConceptDialog$Builder(activity).setTitle("title").setItems(labels,
                new NewQueueActivity$5$1(this))
                .setCanceledOnTouchOutside(true).create().show();
        // Returning false reports the long press to the view system as not consumed.
        return false;
    }
}
