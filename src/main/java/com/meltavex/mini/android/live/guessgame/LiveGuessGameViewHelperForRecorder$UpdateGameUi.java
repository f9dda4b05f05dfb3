/*
 * Listener told when a closed game's panel has been hidden.
 */
package com.meltavex.mini.android.live.guessgame;

public interface LiveGuessGameViewHelperForRecorder$UpdateGameUi {
    void onGameStopped();
}
