/*
 * Callbacks for answer completion, game end, state changes and four-value progress updates.
 */
package com.meltavex.mini.android.live.guessgame;

public interface LiveGuessGameViewHelperForViewer$GameViewHelperListener {
    void onAnswerFinished();

    void onGameEnded();

    void onGameStateChanged();

    void updateProgress(int i, int i2, int i3, int i4);
}
