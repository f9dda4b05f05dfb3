/*
 * Broadcast receiver that copies a new comment count onto every loaded feed event whose item has
 * the broadcast's source id, then redraws the list.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

class NewsfeedContentFragment$10 extends BroadcastReceiver {
    private NewsfeedContentFragment fragment;

	NewsfeedContentFragment$10(NewsfeedContentFragment newsfeedContentFragment) {
		this.fragment = newsfeedContentFragment;
	}

    @Override
    public final void onReceive(Context context, Intent intent) {
        int intExtra = intent.getIntExtra("commentCount", 0);
        Long valueOf = Long.valueOf(intent.getLongExtra("sourceId", 0));
        Iterator it = this.fragment.events.iterator();
        while (it.hasNext()) {
            NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
            // Both extras default to 0, so an intent without sourceId only updates items whose
            // source id is 0; several events may share one id and all of them are updated.
            if (newsfeedEvent.getItem().getSourceId() == valueOf.longValue()) {
                newsfeedEvent.getItem().setCommentCount(intExtra);
            }
        }
        // Runs even when nothing matched, redrawing the list unchanged.
        this.fragment.feedAdapter.notifyDataSetChanged();
    }
}
