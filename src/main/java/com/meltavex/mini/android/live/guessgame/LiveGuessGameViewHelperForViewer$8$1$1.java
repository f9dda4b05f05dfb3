/*
 * Positive button of the payment confirmation dialog: confirming asks the helper for round info,
 * passing 0 and false.
 */
package com.meltavex.mini.android.live.guessgame;

import android.view.View;

class LiveGuessGameViewHelperForViewer$8$1$1 implements View.OnClickListener {
    private LiveGuessGameViewHelperForViewer$8$1 dialogTask;

    LiveGuessGameViewHelperForViewer$8$1$1(LiveGuessGameViewHelperForViewer$8$1 dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(View view) {
        this.dialogTask.callback.helper.requestRoundInfo(0, false);
    }
}
