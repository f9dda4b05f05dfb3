/*
 * Takes a deleted share out of the shown profile's feed. A broadcast whose PID matches the
 * profile's uid names the share by DELETE_PROFILE_SHARE_ID. The first matching event is removed
 * from feedEvents, and its id from seenFeedIds, before onModeAutoChange redraws.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;

import java.util.Iterator;

class ProfileSubFragment$24 extends BroadcastReceiver {
    private ProfileSubFragment fragment;

    ProfileSubFragment$24(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, so normally nothing matches.
        long longExtra = intent.getLongExtra("DELETE_PROFILE_SHARE_ID", -1);
        long longExtra2 = intent.getLongExtra("PID", -1);
        if (this.fragment.activity == null || this.fragment.profileModel == null || longExtra2 != this.fragment.profileModel.uid) {
            return;
        }
        NewsfeedEvent found = null;
        if (!(this.fragment.feedEvents == null || this.fragment.feedEvents.size() == 0)) {
            Iterator it = this.fragment.feedEvents.iterator();
            while (it.hasNext()) {
                NewsfeedEvent event = (NewsfeedEvent) it.next();
                if (event.getId() == longExtra) {
                    found = event;
                    break;
                }
            }
            // Both collections drop the entry so feedEvents and seenFeedIds stay aligned.
            if (found != null) {
                this.fragment.feedEvents.remove(found);
                this.fragment.seenFeedIds.remove(found.getId());
            }
        }
        // Called even when no event matched or the list was empty.
        this.fragment.onModeAutoChange();
    }
}
