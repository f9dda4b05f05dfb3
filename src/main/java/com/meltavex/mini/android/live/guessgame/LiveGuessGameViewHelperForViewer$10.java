package com.meltavex.mini.android.live.guessgame;

/**
 * Keeps the code and game state given at creation and hands both to the viewer when run.
 */
class LiveGuessGameViewHelperForViewer$10 implements Runnable {
	private LiveGuessGameViewHelperForViewer viewer;
	private int code;
	private LiveGuessGameStateUtils.GAMESTATE gameState;

	LiveGuessGameViewHelperForViewer$10(
			LiveGuessGameViewHelperForViewer viewer, int code,
			LiveGuessGameStateUtils.GAMESTATE gameState) {
		this.viewer = viewer;
		this.code = code;
		this.gameState = gameState;
	}

	@Override
	public void run() {
		viewer.showQuestion(code);
	}
}
