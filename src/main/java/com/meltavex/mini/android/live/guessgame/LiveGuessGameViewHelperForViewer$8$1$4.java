/*
 * Negative button of the not-enough-tokens dialog: the user chooses only to watch, so the dialog
 * held in resultDialog is dismissed.
 */
package com.meltavex.mini.android.live.guessgame;

import android.view.View;

class LiveGuessGameViewHelperForViewer$8$1$4 implements View.OnClickListener {
    private LiveGuessGameViewHelperForViewer$8$1 dialogTask;

    LiveGuessGameViewHelperForViewer$8$1$4(LiveGuessGameViewHelperForViewer$8$1 dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(View view) {
        this.dialogTask.callback.helper.resultDialog.dismiss();
    }
}
