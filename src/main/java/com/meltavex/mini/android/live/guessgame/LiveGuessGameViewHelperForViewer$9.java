/*
 * Task that moves the helper to round state 1 with no game state attached.
 */
package com.meltavex.mini.android.live.guessgame;

class LiveGuessGameViewHelperForViewer$9 implements Runnable {
    private LiveGuessGameViewHelperForViewer helper;

    LiveGuessGameViewHelperForViewer$9(LiveGuessGameViewHelperForViewer helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.setRoundState(1, null);
    }
}
