/*
 * When the guess game reports that it has stopped, clears the selected state of the activity's
 * guessGameButton. Nothing happens while that button is null.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForRecorder$UpdateGameUi;

class LiveRecorderActivity$43 implements LiveGuessGameViewHelperForRecorder$UpdateGameUi {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$43(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGameStopped() {
        if (this.activity.guessGameButton != null) {
            this.activity.guessGameButton.setSelected(false);
        }
    }
}
