/*
 * Removes a deleted feed item from the profile list when a broadcast carries its id. It runs only
 * while the fragment has a host activity and a profile model. It drops the first event whose id
 * matches from both feedEvents and seenFeedIds, shows a toast if something was removed, and always
 * refreshes the list.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.utils.Methods;

import java.util.Iterator;

final class ProfileSubForOtherFragment$15 extends BroadcastReceiver {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$15(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // With no extra the id is −1, which matches only an event whose id is −1.
        long longExtra = intent.getLongExtra("DELETE_FEED_ID", -1);
        if (this.fragment.hostActivity != null && this.fragment.profileModel != null) {
            Object obj = null;
            if (!(this.fragment.feedEvents == null || this.fragment.feedEvents.size() == 0)) {
                Iterator it = this.fragment.feedEvents.iterator();
                while (it.hasNext()) {
                    NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
                    if (newsfeedEvent.getId() == longExtra) {
                        // The loop stops right after the remove, so the iterator is never advanced
                        // over the changed list.
                        this.fragment.feedEvents.remove(newsfeedEvent);
                        this.fragment.seenFeedIds.remove(newsfeedEvent.getId());
                        obj = 1;
                        break;
                    }
                }
            }
            // The toast appears only when a matching event was found and removed.
            if (obj != null) {
                Methods.showToast("短视频删除成功", true);
            }
            // The list is refreshed even when nothing matched.
            this.fragment.postListRefresh();
        }
    }
}
