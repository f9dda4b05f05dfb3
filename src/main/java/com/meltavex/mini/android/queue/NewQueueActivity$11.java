/*
 * Secondary-button handler for rows of type 2131302480: a click asks the VideoQueueHelper
 * singleton to upload the video with the stored itemId, with no confirmation.
 */
package com.meltavex.mini.android.queue;

import android.view.View;

import com.meltavex.mini.android.video.VideoQueueHelper;

class NewQueueActivity$11 implements View.OnClickListener {
    private NewQueueActivity activity;

    private long itemId;

    NewQueueActivity$11(NewQueueActivity activity, long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        VideoQueueHelper.getInstance().uploadVideo(this.itemId);
    }
}
