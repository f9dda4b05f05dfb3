/*
 * Delayed task that ends the answer reveal: it hides both status texts and makes the joiner count
 * visible again, returning the panel to its normal display.
 */
package com.meltavex.mini.android.live.guessgame;

import android.view.View;

class LiveGuessGameViewHelperForViewer$7$1$1 implements Runnable {
    private LiveGuessGameViewHelperForViewer$7$1 showAnswerTask;

    LiveGuessGameViewHelperForViewer$7$1$1(LiveGuessGameViewHelperForViewer$7$1 showAnswerTask) {
        this.showAnswerTask = showAnswerTask;
    }

    @Override
    public void run() {
        this.showAnswerTask.callback.helper.statusTextA.setVisibility(View.GONE);
        this.showAnswerTask.callback.helper.statusTextB.setVisibility(View.GONE);
        this.showAnswerTask.callback.helper.joinerCountText.setVisibility(View.VISIBLE);
    }
}
