/*
 * Delayed task posted when the game starts; when it runs, it moves the helper to round state 1 and
 * passes along the game state that triggered it.
 */
package com.meltavex.mini.android.live.guessgame;

class LiveGuessGameViewHelperForViewer$GameHandler$1 implements Runnable {
    private LiveGuessGameViewHelperForViewer$GameHandler handler;
    private LiveGuessGameViewHelperForViewer helper;
    /**
     * The state handled when this task was scheduled; it goes unchanged to setRoundState.
     */
    private LiveGuessGameStateUtils.GAMESTATE gameState;

    LiveGuessGameViewHelperForViewer$GameHandler$1(LiveGuessGameViewHelperForViewer$GameHandler liveGuessGameViewHelperForViewer$GameHandler, LiveGuessGameViewHelperForViewer liveGuessGameViewHelperForViewer, LiveGuessGameStateUtils.GAMESTATE gamestate) {
        this.helper = liveGuessGameViewHelperForViewer;
        this.gameState = gamestate;
    }

    @Override
    public void run() {
        this.helper.setRoundState(1, this.gameState);
    }
}
