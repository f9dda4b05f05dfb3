/*
 * Click listener that asks for the join status unless the user is muted by the host; a muted user
 * gets a toast saying they cannot join instead.
 */
package com.meltavex.mini.android.live.guessgame;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class LiveGuessGameViewHelperForViewer$12 implements View.OnClickListener {
	private LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$12(
			LiveGuessGameViewHelperForViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onClick(View view) {
		// A missing room fragment counts as not muted, so the join status request still goes out.
		if (viewer.roomFragment == null
				|| viewer.roomFragment.audienceModel.ranking == 0) {
			LiveGuessGameViewHelperForViewer.requestJoinStatusFor(viewer);
			return;
		}
		Methods.showToast("对不起，您已被主播禁言，无法参加游戏", true);
	}
}
