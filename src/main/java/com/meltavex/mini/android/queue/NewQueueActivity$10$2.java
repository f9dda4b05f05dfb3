/*
 * Positive-button handler for the dialog from NewQueueActivity$10: a click removes the task with
 * the owner's itemId from the VideoQueueHelper singleton.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

import com.meltavex.mini.android.video.VideoQueueHelper;

class NewQueueActivity$10$2 implements android.view.View.OnClickListener {
    private NewQueueActivity$10 owner;

    NewQueueActivity$10$2(NewQueueActivity$10 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VideoQueueHelper.getInstance().removeTask(owner.itemId);
    }
}
