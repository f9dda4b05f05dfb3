/*
 * Runnable that its owning response handler posts to the UI thread to make the viewer dispatch its
 * game state again.
 */
package com.meltavex.mini.android.live.guessgame;

class LiveGuessGameViewHelperForViewer$18$1 implements Runnable {
	private LiveGuessGameViewHelperForViewer$18 owner;

	LiveGuessGameViewHelperForViewer$18$1(
			LiveGuessGameViewHelperForViewer$18 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.viewer.dispatchGameState();
	}
}
