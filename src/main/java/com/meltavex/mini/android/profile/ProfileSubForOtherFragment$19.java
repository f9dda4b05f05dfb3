/*
 * Removes a deleted feed item by id from the list. Unlike the profile receivers, it checks neither
 * PID nor the profile model, so it needs only a host activity. The first matching event leaves
 * feedEvents and seenFeedIds, and the list is refreshed.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;

import java.util.Iterator;

final class ProfileSubForOtherFragment$19 extends BroadcastReceiver {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$19(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        long longExtra = intent.getLongExtra("DELETE_FEED_ID", -1);
        // The host activity is the only guard, so this runs even before a profile model has
        // loaded.
        if (this.fragment.hostActivity != null) {
            if (!(this.fragment.feedEvents == null || this.fragment.feedEvents.size() == 0)) {
                Iterator it = this.fragment.feedEvents.iterator();
                while (it.hasNext()) {
                    NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
                    if (newsfeedEvent.getId() == longExtra) {
                        // Removal stops at the first matching id, and the break keeps the iterator
                        // from running after the change.
                        this.fragment.feedEvents.remove(newsfeedEvent);
                        this.fragment.seenFeedIds.remove(newsfeedEvent.getId());
                        break;
                    }
                }
            }
            this.fragment.postListRefresh();
        }
    }
}
