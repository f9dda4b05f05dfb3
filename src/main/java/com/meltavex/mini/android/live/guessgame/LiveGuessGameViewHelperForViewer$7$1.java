/*
 * Shows the correct answer on the UI thread and records it in the helper's correctAnswer. It
 * mirrors the answer to the layer view when one exists, then schedules the matching hide task on
 * the application handler.
 */
package com.meltavex.mini.android.live.guessgame;

import com.meltavex.mini.android.base.RenrenApplication;
import android.view.View;

class LiveGuessGameViewHelperForViewer$7$1 implements Runnable {
    final LiveGuessGameViewHelperForViewer$7 callback;
    private String answer;

    LiveGuessGameViewHelperForViewer$7$1(LiveGuessGameViewHelperForViewer$7 callback, String str) {
        this.callback = callback;
        this.answer = str;
    }

    @Override
    public void run() {
        this.callback.helper.statusTextA.setText(this.answer);
        this.callback.helper.correctAnswer = this.answer;
        // layerViewUtils may be null; the answer is still shown in statusTextA either way.
        if (this.callback.helper.layerViewUtils != null) {
            this.callback.helper.layerViewUtils.setStatusText(this.callback.helper.correctAnswer);
        }
        this.callback.helper.statusTextA.setVisibility(View.VISIBLE);
        this.callback.helper.statusTextB.setVisibility(View.VISIBLE);
        // Hide the answer again after two seconds
        RenrenApplication.getApplicationHandler().postDelayed(new LiveGuessGameViewHelperForViewer$7$1$1(this), 2000);
    }
}
