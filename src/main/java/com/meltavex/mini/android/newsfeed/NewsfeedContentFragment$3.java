/*
 * Broadcast receiver that forwards a feed deletion to the fragment: it reads the DELETE_FEED_ID
 * extra and, when present, repackages it in a Bundle passed to onFragmentResult with request code
 * 0.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class NewsfeedContentFragment$3 extends BroadcastReceiver {
	private NewsfeedContentFragment newsfeedContentFragment2;

	NewsfeedContentFragment$3(NewsfeedContentFragment newsfeedContentFragment) {
	    this.newsfeedContentFragment2 = newsfeedContentFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	    // -1 is the default for a missing extra, so a broadcast without an id is ignored.
	    long feed_id = intent.getLongExtra("DELETE_FEED_ID", -1);
	    if (-1 != feed_id) {
		Bundle bundle = new Bundle();
		bundle.putLong("DELETE_FEED_ID", feed_id);
		this.newsfeedContentFragment2.onFragmentResult(0, bundle);
	    }

	}

}
