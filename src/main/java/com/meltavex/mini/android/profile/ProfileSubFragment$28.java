/*
 * Sets the comment count on each feed event whose item source id matches the broadcast's sourceId,
 * then tells both list adapters to redraw.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;

import java.util.Iterator;

class ProfileSubFragment$28 extends BroadcastReceiver {
    private ProfileSubFragment fragment;

    ProfileSubFragment$28(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras default to 0, so a broadcast without sourceId updates the events whose
        // source id is 0.
        int intExtra = intent.getIntExtra("commentCount", 0);
        Long valueOf = Long.valueOf(intent.getLongExtra("sourceId", 0));
        // This loop does not stop at the first match; every event sharing the source gets the new
        // count.
        Iterator it = this.fragment.feedEvents.iterator();
        while (it.hasNext()) {
            NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
            if (newsfeedEvent.getItem().getSourceId() == valueOf.longValue()) {
                newsfeedEvent.getItem().setCommentCount(intExtra);
            }
        }
        // Both adapters are notified, since either may be showing the events.
        this.fragment.newsfeedAdapter.notifyDataSetChanged();
        this.fragment.profileAdapter.notifyDataSetChanged();
    }
}
