/*
 * Click listener that opens the answer input for a user the host has not muted; a nonzero audience
 * ranking gets a toast instead.
 */
package com.meltavex.mini.android.live.guessgame;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class LiveGuessGameViewHelperForViewer$15 implements View.OnClickListener {
	private LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$15(
			LiveGuessGameViewHelperForViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onClick(View view) {
		if (viewer.roomFragment != null
				&& viewer.roomFragment.audienceModel.ranking != 0) {
			Methods.showToast("对不起，您已被主播禁言，无法参加游戏", true);
			return;
		}
		// The fragment's input flag is cleared first, and with no fragment the answer input still
		// opens.
		if (viewer.roomFragment != null) {
			viewer.roomFragment.isInputShowing = false;
		}
		viewer.openAnswerInput();
	}
}
