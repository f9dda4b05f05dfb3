/*
 * Runs on the UI thread after an answer submission succeeds: it tells the listener the answer
 * round is done, then shows a toast saying whether the answer was right or wrong.
 */
package com.meltavex.mini.android.live.guessgame;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class LiveGuessGameViewHelperForViewer$6$1 implements Runnable {
    private int result;
    private LiveGuessGameViewHelperForViewer$6 callback;

    LiveGuessGameViewHelperForViewer$6$1(LiveGuessGameViewHelperForViewer$6 callback, int i) {
        this.callback = callback;
        this.result = i;
    }

    @Override
    public void run() {
        if (this.callback.helper.gameListener != null) {
            this.callback.helper.gameListener.onAnswerFinished();
        }
        String str = "回答错误";
        // Only a result of exactly 1 counts as correct; the answer button then turns red and is
        // disabled, which blocks further taps.
        if (this.result == 1) {
            this.callback.helper.answerButton.setBackgroundResource(R.drawable.live_webview_interactive_btn_red_n);
            this.callback.helper.answerButton.setEnabled(false);
            str = "回答正确";
        }
        Methods.showToast(str, false);
    }
}
