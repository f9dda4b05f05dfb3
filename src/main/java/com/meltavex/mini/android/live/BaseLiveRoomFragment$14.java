/*
 * Listens for the free gift count broadcast and, when its updateData extra equals 3, sets the fans
 * group manager status to 2; a missing extra reads as 0 and changes nothing.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseLiveRoomFragment$14 extends BroadcastReceiver {

	private BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$14(BaseLiveRoomFragment baseliveroomfragment) {
		super();
		fragment = baseliveroomfragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(LiveMallGiftAdapter.freeGiftCountAction)) {
			int i = intent.getIntExtra("updateData", 0);

			if (i == 3 && fragment.fansGroupManager != null) {
				fragment.fansGroupManager.updateStatus(2);

			}
		}

	}
}
