/*
 * Leaves the room from a click. It marks exitingRoom, resets Variables.lastRequestTime to 0, logs
 * watch time and releases the player before the guess-game round request.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils;
import android.view.View;

import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils.GAMESTATE;
import com.meltavex.mini.android.utils.Variables;

class BaseLiveRoomFragment$85 implements View.OnClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$85(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.exitingRoom = true;
        Variables.lastRequestTime = 0;
        this.fragment.logWatchDuration();
        this.fragment.releasePlayer();
        // In GAME_ASK state round info is requested with 1 and the method returns, so
        // connectionHelper is not reset. Any other state requests with 2 and then resets the
        // connection if one exists.
        if (this.fragment.guessGameHelper.gameState == LiveGuessGameStateUtils.GAMESTATE.GAME_ASK) {
            this.fragment.guessGameHelper.requestRoundInfo(1, false);
            return;
        }
        this.fragment.guessGameHelper.requestRoundInfo(2, false);
        if (this.fragment.connectionHelper != null) {
            this.fragment.connectionHelper.resetConnection(true);
        }
    }
}
