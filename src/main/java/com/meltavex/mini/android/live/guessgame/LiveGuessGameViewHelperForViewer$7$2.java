/*
 * Runs on the UI thread when fetching the correct answer fails: it clears the stored correctAnswer
 * to an empty string, hides both status texts and shows the joiner count instead.
 */
package com.meltavex.mini.android.live.guessgame;

import android.view.View;

class LiveGuessGameViewHelperForViewer$7$2 implements Runnable {
    private LiveGuessGameViewHelperForViewer$7 callback;

    LiveGuessGameViewHelperForViewer$7$2(LiveGuessGameViewHelperForViewer$7 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.helper.correctAnswer = "";
        this.callback.helper.statusTextA.setVisibility(View.GONE);
        this.callback.helper.statusTextB.setVisibility(View.GONE);
        this.callback.helper.joinerCountText.setVisibility(View.VISIBLE);
    }
}
