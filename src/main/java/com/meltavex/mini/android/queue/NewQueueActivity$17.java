/*
 * Positive-button handler for the type 2131302480 dialog in showItemDialog: a click removes the
 * stored itemId's task from the VideoQueueHelper singleton.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

import com.meltavex.mini.android.video.VideoQueueHelper;

class NewQueueActivity$17 implements View.OnClickListener {
    private NewQueueActivity activity;

    private long itemId;

    NewQueueActivity$17(NewQueueActivity activity, long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        VideoQueueHelper.getInstance().removeTask(itemId);
    }
}
