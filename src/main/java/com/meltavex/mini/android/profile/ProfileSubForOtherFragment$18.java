/*
 * Removes a deleted profile gossip entry from the list for the profile whose uid matches the
 * broadcast's PID. The fragment must have a host activity and a profile model. The first event
 * with the matching id leaves both feedEvents and seenFeedIds, and the list is refreshed in every
 * case that passes the guard.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;

import java.util.Iterator;

final class ProfileSubForOtherFragment$18 extends BroadcastReceiver {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$18(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        long longExtra = intent.getLongExtra("DELETE_PROFILE_GOSSIP_ID", -1);
        long longExtra2 = intent.getLongExtra("PID", -1);
        // Broadcasts for another profile, or that arrive with no host activity or model, are
        // ignored without a refresh.
        if (this.fragment.hostActivity != null && this.fragment.profileModel != null && longExtra2 == this.fragment.profileModel.uid) {
            if (!(this.fragment.feedEvents == null || this.fragment.feedEvents.size() == 0)) {
                Iterator it = this.fragment.feedEvents.iterator();
                while (it.hasNext()) {
                    NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
                    if (newsfeedEvent.getId() == longExtra) {
                        // Only the first match is removed, and the loop stops at once so the
                        // iterator never advances after the change.
                        this.fragment.feedEvents.remove(newsfeedEvent);
                        this.fragment.seenFeedIds.remove(newsfeedEvent.getId());
                        break;
                    }
                }
            }
            // The refresh runs whether or not an event was removed.
            this.fragment.postListRefresh();
        }
    }
}
