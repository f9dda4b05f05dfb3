/*
 * Runnable that shows the joiners ranked by sortJoiners only when the viewer is a joiner and has a
 * layer view helper, then resets the game in every case.
 */
package com.meltavex.mini.android.live.guessgame;

class LiveGuessGameViewHelperForViewer$11 implements Runnable {
	private LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$11(
			LiveGuessGameViewHelperForViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void run() {
		if (viewer.isJoiner && viewer.layerViewUtils != null) {
			viewer.layerViewUtils.showRankList(viewer.sortJoiners(viewer.joinerInfos));
		}
		viewer.resetGame();
	}
}
