/*
 * Receiver that refreshes the feed list on every broadcast it receives by calling
 * notifyDataSetChanged on the feed adapter; it never looks at the intent.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewsfeedContentFragment$4 extends BroadcastReceiver {
	private NewsfeedContentFragment newsfeedContentFragment2;

	NewsfeedContentFragment$4(NewsfeedContentFragment newsfeedContentFragment) {
	    this.newsfeedContentFragment2 = newsfeedContentFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

	    newsfeedContentFragment2.feedAdapter.notifyDataSetChanged();

	}

}
