/*
 * Runnable that clears the guess-game live-over flag and refreshes live status; if roomInfo is
 * null, it does nothing.
 */
package com.meltavex.mini.android.live;

class BaseLiveRoomFragment$66 implements Runnable {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$66(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public void run() {
		if (liveRoomFragment.roomInfo == null)
			return;
		if (null != liveRoomFragment.guessGameHelper) {
			liveRoomFragment.guessGameHelper.liveOverFlag = false;
		}

		liveRoomFragment.refreshLiveStatus();
	}
}
