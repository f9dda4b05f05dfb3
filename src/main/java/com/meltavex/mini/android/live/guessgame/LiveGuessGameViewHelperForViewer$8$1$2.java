/*
 * Negative button of the payment confirmation dialog: it only dismisses that dialog, which the
 * helper keeps in exitDialog for reuse.
 */
package com.meltavex.mini.android.live.guessgame;

import android.view.View;

class LiveGuessGameViewHelperForViewer$8$1$2 implements View.OnClickListener {
    private LiveGuessGameViewHelperForViewer$8$1 dialogTask;

    LiveGuessGameViewHelperForViewer$8$1$2(LiveGuessGameViewHelperForViewer$8$1 dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(View view) {
        this.dialogTask.callback.helper.exitDialog.dismiss();
    }
}
