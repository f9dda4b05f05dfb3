/*
 * Runs on the UI thread when an answer submission fails: the listener is still told the answer
 * round finished, then an error toast asks the user to retry later.
 */
package com.meltavex.mini.android.live.guessgame;

import com.meltavex.mini.android.utils.Methods;

class LiveGuessGameViewHelperForViewer$6$2 implements Runnable {
    private LiveGuessGameViewHelperForViewer$6 callback;

    LiveGuessGameViewHelperForViewer$6$2(LiveGuessGameViewHelperForViewer$6 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.helper.gameListener != null) {
            this.callback.helper.gameListener.onAnswerFinished();
        }
        Methods.showToast("发送答案失败，请稍后重试", true);
    }
}
