/*
 * Listens for the page-fan broadcast the fragment registers. When the intent carries a positive
 * pageId, it passes that id to the adapter's markPageAsFan. A null intent or a missing, zero or
 * negative pageId is ignored.
 */
package com.meltavex.mini.android.friends.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchFriendResultFragment$7 extends BroadcastReceiver {
    private SearchFriendResultFragment fragment;

    SearchFriendResultFragment$7(SearchFriendResultFragment searchFriendResultFragment) {
        this.fragment = searchFriendResultFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long pageId;
        if (intent != null && (pageId = intent.getLongExtra("pageId", 0L)) > 0) {
            this.fragment.adapter.markPageAsFan(pageId);
        }
    }
}
