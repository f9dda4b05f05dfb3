/*
 * Maps integer game-state codes to GAMESTATE values, falling back to LIVE_NORMAL for unrecognised
 * codes.
 */
package com.meltavex.mini.android.live.guessgame;

public class LiveGuessGameStateUtils {

    /**
     * Declaration order is not used for mapping; codes are matched explicitly in toGameState.
     */
    public enum GAMESTATE {
        GAME_ASK,
        GAME_START,
        FIRST_WORD_OVER,
        SECOND_WORD_OVER,
        THIRD_WORD_OVER,
        FORTH_WORD_OVER,
        GAME_OVER,
        LIVE_OVER,
        GAME_CLOSED,
        LIVE_NORMAL
    }

    /**
     * Codes 0 to 5 give the ask, start and four word-over steps in order, -1 game over, -2 live
     * over and -3 closed. Any other value, such as 6 or -4, yields LIVE_NORMAL.
     */
    public static GAMESTATE toGameState(int i) {
        GAMESTATE gamestate = GAMESTATE.LIVE_NORMAL;
        if (i == 0) {
            return GAMESTATE.GAME_ASK;
        }
        if (i == 1) {
            return GAMESTATE.GAME_START;
        }
        if (i == 2) {
            return GAMESTATE.FIRST_WORD_OVER;
        }
        if (i == 3) {
            return GAMESTATE.SECOND_WORD_OVER;
        }
        if (i == 4) {
            return GAMESTATE.THIRD_WORD_OVER;
        }
        if (i == 5) {
            return GAMESTATE.FORTH_WORD_OVER;
        }
        if (i == -1) {
            return GAMESTATE.GAME_OVER;
        }
        if (i == -2) {
            return GAMESTATE.LIVE_OVER;
        }
        return i == -3 ? GAMESTATE.GAME_CLOSED : gamestate;
    }
}
