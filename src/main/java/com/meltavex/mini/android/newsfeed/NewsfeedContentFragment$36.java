/*
 * Receiver that clears the fragment's data when a logout broadcast arrives; broadcasts with any
 * other action are ignored.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewsfeedContentFragment$36 extends BroadcastReceiver {

	NewsfeedContentFragment newsfeedContentFragment2;

	NewsfeedContentFragment$36(NewsfeedContentFragment newsfeedContentFragment) {
	    this.newsfeedContentFragment2 = newsfeedContentFragment;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
	    // Calling equals on the constant means an intent with a null action simply fails the test.
	    if ("com.meltavex.mini.android.broadcast_logout".equals(intent
			    .getAction())) {
		this.newsfeedContentFragment2.clearData();

	    }

	}

}
