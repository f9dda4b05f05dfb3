/*
 * Reacts to the visitor login success broadcast by posting BaseLiveRoomFragment$15$1 onto the
 * activity's UI thread; other actions are ignored.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseLiveRoomFragment$15 extends BroadcastReceiver {

	/**
	 * Package-visible so the posted runnable can reach the fragment.
	 */
	final BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$15(BaseLiveRoomFragment baseliveroomfragment) {
		super();
		fragment = baseliveroomfragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action_visit_login_success".equals(intent.getAction())) {
			fragment.liveActivity.runOnUiThread(new BaseLiveRoomFragment$15$1(this));
		}
	}
}
