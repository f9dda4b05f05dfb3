/*
 * Broadcast receiver that hides the insert header and starts the feed list's automatic refresh.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class NewsfeedContentFragment$11 extends BroadcastReceiver {
    private NewsfeedContentFragment fragment;

	NewsfeedContentFragment$11(NewsfeedContentFragment newsfeedContentFragment) {
		this.fragment = newsfeedContentFragment;
	}

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both views are used without null checks, so the fragment's views must exist when this
        // broadcast arrives.
        this.fragment.insertHeaderView.setVisibility(View.GONE);
        this.fragment.feedListView.autoRefresh();
    }
}
