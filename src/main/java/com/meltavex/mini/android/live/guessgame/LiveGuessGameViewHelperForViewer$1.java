/*
 * Counter callback that writes each ticked count of seconds into the viewer's timer text as the
 * number followed by 秒.
 */
package com.meltavex.mini.android.live.guessgame;

import com.meltavex.mini.android.live.util.LiveTimeCounterUtil$UpdateUi;

class LiveGuessGameViewHelperForViewer$1 implements
		LiveTimeCounterUtil$UpdateUi {
	private LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$1(LiveGuessGameViewHelperForViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public final void onTick(long seconds) {
		// A tick of -1 leaves the timer text unchanged.
		if (seconds == -1) {
			return;
		}
		viewer.timerText.setText(seconds + "秒");
	}
}
