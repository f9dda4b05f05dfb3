/*
 * Click listener that sends the quit request through requestRoundInfo on each click, passing false
 * as the second argument.
 */
package com.meltavex.mini.android.live.guessgame;

import android.view.View;

class LiveGuessGameViewHelperForViewer$14 implements View.OnClickListener {
	private LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$14(
			LiveGuessGameViewHelperForViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onClick(View view) {
		// Action 1 quits the game (0 joins).
		viewer.requestRoundInfo(1, false);
	}
}
