/*
 * Removes a deleted feed entry, named by DELETE_FEED_ID, from the fragment's feedEvents and
 * seenFeedIds, then re-renders through onModeAutoChange. Unlike the per-profile delete receivers,
 * it checks no PID, so it applies to whichever profile is shown and needs only an attached
 * activity.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;

import java.util.Iterator;

class ProfileSubFragment$23 extends BroadcastReceiver {
    private ProfileSubFragment fragment;

    ProfileSubFragment$23(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long longExtra = intent.getLongExtra("DELETE_FEED_ID", -1);
        // Without an activity nothing happens, not even the re-render.
        if (this.fragment.activity != null) {
            if (!(this.fragment.feedEvents == null || this.fragment.feedEvents.size() == 0)) {
                NewsfeedEvent found = null;
                Iterator it = this.fragment.feedEvents.iterator();
                while (it.hasNext()) {
                    NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
                    // The break ends the search at the first match; removal happens after the
                    // loop.
                    if (newsfeedEvent.getId() == longExtra) {
                        found = newsfeedEvent;
                        break;
                    }
                }
                if (found != null) {
                    this.fragment.feedEvents.remove(found);
                    this.fragment.seenFeedIds.remove(found.getId());
                }
            }
            // Re-renders even when the list was empty or no event matched.
            this.fragment.onModeAutoChange();
        }
    }
}
