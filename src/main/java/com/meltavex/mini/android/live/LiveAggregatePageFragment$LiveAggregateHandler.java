/*
 * Passes followed-live poll results to the shared follow count view. Messages are dropped once the
 * weakly held fragment is gone; what 1000 (the fragment's MSG_UPDATE_LIST) carries the Bundle
 * built in requestLiveRooms.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.Reference;

class LiveAggregatePageFragment$LiveAggregateHandler extends Handler {
	private Reference<LiveAggregatePageFragment> fragmentRef;

	public LiveAggregatePageFragment$LiveAggregateHandler(Reference<LiveAggregatePageFragment> ref) {
		fragmentRef=ref;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//if the host is gone , just drop it.
		LiveAggregatePageFragment frag=fragmentRef.get();
		if (frag == null) {
			return;
		}
		switch (msg.what) {
			// followed live list update
			case 1000:
				Bundle bundle=msg.getData();
				LiveAggregatePageFragment.followCountView.setData(bundle);
				break;
		}
	}

}
