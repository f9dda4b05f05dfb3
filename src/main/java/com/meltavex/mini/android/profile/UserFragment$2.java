/*
 * Broadcast receiver that drops a deleted feed item from the fragment's list and rebinds the feed
 * adapter.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;

import java.util.Iterator;

class UserFragment$2 extends BroadcastReceiver {
    private UserFragment fragment;

    UserFragment$2(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // With no activity attached, the broadcast is ignored.
        if (this.fragment.activity != null) {
            // A missing extra gives -1, so only an item whose id is -1 could match.
            long longExtra = intent.getLongExtra("DELETE_FEED_ID", -1L);
            Iterator it = this.fragment.feedItems.iterator();
            NewsfeedEvent deletedEvent;
            // The loop only finds the first item with the id and breaks. The removal happens after
            // the loop, so the list is never changed while the iterator is walking it.
            while (true) {
                if (it.hasNext()) {
                    NewsfeedEvent next = (NewsfeedEvent) it.next();
                    if (next.getId() == longExtra) {
                        deletedEvent = next;
                        break;
                    }
                } else {
                    deletedEvent = null;
                    break;
                }
            }
            // When no item matches, the adapter is left untouched. When ids repeat, only the first
            // match is removed.
            if (deletedEvent != null) {
                this.fragment.feedItems.remove(deletedEvent);
                this.fragment.feedAdapter.setData(this.fragment.feedItems);
            }
            this.fragment.feedItems.size();
        }
    }
}
