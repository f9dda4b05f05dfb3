package com.meltavex.mini.android.live.guessgame;

/**
 * Keeps the code and game state given at creation. When run it shows the question for the code;
 * the state is not handed on, since setRoundState records a non-null state before posting this
 * and showQuestion takes none.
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
