/*
 * Header click listener that forwards the clicked audience model to the room fragment's
 * handleAudienceClick, so roomFragment must be non-null whenever a header can be clicked.
 */
package com.meltavex.mini.android.live.guessgame;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class LiveGuessGameViewHelperForViewer$2 implements
		LiveGuessGameJoinerHelper.OnHeaderClickListener {
	private LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$2(
			LiveGuessGameViewHelperForViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public final void onHeaderClick(LiveRoomAudienceModel model) {
		viewer.roomFragment.handleAudienceClick(model);
	}
}
