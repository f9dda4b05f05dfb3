/*
 * Pauses playback for phone calls: ringing and off-hook both stop the video, and returning to idle
 * resumes it through PlayerStopAndResumeControl with the fragment and its player manager.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.player.PlayerStopAndResumeControl;
import com.meltavex.mini.android.service.PhoneReceiver;

class BaseLiveRoomFragment$17 implements PhoneReceiver.DoTelePhonyWorkListener {

	private BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$17(BaseLiveRoomFragment baseliveroomfragment) {
		fragment = baseliveroomfragment;
	}

	@Override
	public final void onIdle() {
		// Idle follows both a missed and a finished call, so both lead here.
		PlayerStopAndResumeControl.INSTANCE.resumeVideoForPhone(
				fragment, fragment.playerManager);

	}

	@Override
	public final void onRinging() {
		PlayerStopAndResumeControl.INSTANCE
				.stopVideoForPhone(fragment.playerManager);
	}

	@Override
	public final void onOffHook() {
		PlayerStopAndResumeControl.INSTANCE
				.stopVideoForPhone(fragment.playerManager);
	}
}
