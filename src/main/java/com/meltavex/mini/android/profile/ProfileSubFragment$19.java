/*
 * Broadcast receiver for feed deletion. It removes the event whose id matches the DELETE_FEED_ID
 * extra from the fragment's list and seen-id set, shows a success toast and refreshes the title.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.utils.Methods;

import java.util.Iterator;

class ProfileSubFragment$19 extends BroadcastReceiver {
    private ProfileSubFragment fragment;

    ProfileSubFragment$19(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the extra the id is -1, which matches only an event whose id is -1.
        long longExtra = intent.getLongExtra("DELETE_FEED_ID", -1);
        // Nothing happens, not even a title refresh, until both activity and profileModel exist.
        if (!(this.fragment.activity == null || this.fragment.profileModel == null)) {
            if (this.fragment.feedEvents != null && this.fragment.feedEvents.size() != 0) {
                Iterator it = this.fragment.feedEvents.iterator();
                while (it.hasNext()) {
                    NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
                    if (newsfeedEvent.getId() == longExtra) {
                        // Removing from the list during iteration works only because the loop
                        // breaks right after, before the iterator moves again; at most the first
                        // match is removed.
                        this.fragment.feedEvents.remove(newsfeedEvent);
                        this.fragment.seenFeedIds.remove(newsfeedEvent.getId());
                        Methods.showToast("短视频删除成功", true);
                        break;
                    }
                }
            }
            this.fragment.refreshTitle();
        }
    }
}
