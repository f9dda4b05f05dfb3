/*
 * Receives game-state messages, with the state in Message.obj, and maps each one to a call on the
 * viewer helper. It holds the helper through a Reference, so messages that arrive after the helper
 * is gone are dropped. The word-over states set round states 2 to 5. Game start may show the
 * first-question layer and schedules round state 1 five seconds later. Game over and game closed
 * end or reset the game and stop the guess thread.
 */
package com.meltavex.mini.android.live.guessgame;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;

import java.lang.ref.Reference;

class LiveGuessGameViewHelperForViewer$GameHandler extends Handler {
    /**
     * Reference to the helper; get() may return null, and every branch below needs a non-null
     * helper.
     */
    private Reference<LiveGuessGameViewHelperForViewer> helperRef;

    public LiveGuessGameViewHelperForViewer$GameHandler(Reference<LiveGuessGameViewHelperForViewer> reference) {
        this.helperRef = reference;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        LiveGuessGameStateUtils.GAMESTATE gamestate = (LiveGuessGameStateUtils.GAMESTATE) message.obj;
        LiveGuessGameViewHelperForViewer liveGuessGameViewHelperForViewer = this.helperRef.get();
        // Ignore a state that has already been handled
        if (liveGuessGameViewHelperForViewer == null || liveGuessGameViewHelperForViewer.lastGameState != gamestate) {
            // Because the test above uses "or", a missing helper passes it, and this check then
            // skips all handling.
            if (liveGuessGameViewHelperForViewer != null) {
                switch (gamestate) {
                    case GAME_START:
                        // The first-question layer appears only when joinerRound is 0, but the
                        // delayed switch to round state 1 is scheduled in either case.
                        if (liveGuessGameViewHelperForViewer.joinerRound == 0) {
                            liveGuessGameViewHelperForViewer.showAnswerLayer(null, true, null, false, "第一题");
                        }
                        // Posted to the application-wide handler, so setRoundState(1, ...) runs
                        // 5000 ms later rather than at once.
                        RenrenApplication.getApplicationHandler().postDelayed(new LiveGuessGameViewHelperForViewer$GameHandler$1(this, liveGuessGameViewHelperForViewer, gamestate), 5000);
                        return;
                    case FIRST_WORD_OVER:
                        liveGuessGameViewHelperForViewer.setRoundState(2, gamestate);
                        return;
                    case SECOND_WORD_OVER:
                        liveGuessGameViewHelperForViewer.setRoundState(3, gamestate);
                        return;
                    case THIRD_WORD_OVER:
                        liveGuessGameViewHelperForViewer.setRoundState(4, gamestate);
                        return;
                    case FORTH_WORD_OVER:
                        liveGuessGameViewHelperForViewer.setRoundState(5, gamestate);
                        return;
                    case GAME_OVER:
                        liveGuessGameViewHelperForViewer.endGame();
                        // guessThread may be null, so stopping it happens only when one exists;
                        // endGame runs regardless.
                        if (liveGuessGameViewHelperForViewer.guessThread != null) {
                            liveGuessGameViewHelperForViewer.guessThread.stop();
                            return;
                        }
                        return;
                    case GAME_CLOSED:
                        liveGuessGameViewHelperForViewer.resetGame();
                        if (liveGuessGameViewHelperForViewer.guessThread != null) {
                            liveGuessGameViewHelperForViewer.guessThread.stop();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
