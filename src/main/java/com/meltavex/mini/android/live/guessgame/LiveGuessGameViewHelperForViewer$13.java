/*
 * Click listener that passes each click, with its viewer, to the static togglePanelFor and keeps
 * no other state.
 */
package com.meltavex.mini.android.live.guessgame;

import android.view.View;

class LiveGuessGameViewHelperForViewer$13 implements View.OnClickListener {
	private LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$13(
			LiveGuessGameViewHelperForViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onClick(View view) {
		LiveGuessGameViewHelperForViewer.togglePanelFor(viewer);
	}
}
