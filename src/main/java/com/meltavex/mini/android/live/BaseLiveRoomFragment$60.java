/*
 * Click listener that leaves the room and closes the activity. It resets the shared request time,
 * logs watch duration and releases the player. It then returns the visitor manager to the desktop,
 * requests room entry, clears input state, resets any connection and finishes the activity.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class BaseLiveRoomFragment$60 implements View.OnClickListener {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$60(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		liveRoomFragment.exitingRoom = true;

		// 重置静态变量
		Variables.lastRequestTime = 0;
		liveRoomFragment.logWatchDuration();
		liveRoomFragment.releasePlayer();
		liveRoomFragment.visitorManager.returnToDesktop();
		liveRoomFragment.requestEnterRoom();
		// The OpLog entry is committed only after room data has loaded.
		if (liveRoomFragment.dataLoaded)
			OpLog.forKey("Bl").addKey("Cb").commit();
		liveRoomFragment.resetInputState();
		if (liveRoomFragment.connectionHelper != null) {
			liveRoomFragment.connectionHelper.resetConnection(true);
		}
		// finish comes last, so all the cleanup above runs while the activity is still alive.
		liveRoomFragment.liveActivity.finish();

	}

}
