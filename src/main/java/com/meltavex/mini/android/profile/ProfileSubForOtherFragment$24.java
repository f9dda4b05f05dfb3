/*
 * Broadcast receiver that copies a changed comment count into the profile feed: every loaded event
 * whose item has the broadcast source id gets the new count, then both list adapters redraw.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;

import java.util.Iterator;

class ProfileSubForOtherFragment$24 extends BroadcastReceiver {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$24(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int intExtra = intent.getIntExtra("commentCount", 0);
        // Missing extras default to 0, so a broadcast without "sourceId" updates only items whose
        // source id is 0.
        Long valueOf = Long.valueOf(intent.getLongExtra("sourceId", 0));
        Iterator<NewsfeedEvent> it = this.fragment.feedEvents.iterator();
        while (it.hasNext()) {
            NewsfeedEvent next = it.next();
            if (next.getItem().getSourceId() == valueOf.longValue()) {
                next.getItem().setCommentCount(intExtra);
            }
        }
        // Both adapters are refreshed even when no item matched.
        this.fragment.feedAdapter.notifyDataSetChanged();
        this.fragment.profileAdapter.notifyDataSetChanged();
    }
}
