/*
 * Click listener for leaving the room. It marks exitingRoom, zeroes the shared
 * Variables.lastRequestTime, logs watch duration and releases the player. It then asks the
 * guess-game helper for round info with 1 while the state is GAME_ASK and with 2 otherwise.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils;
import android.view.View;

import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils.GAMESTATE;
import com.meltavex.mini.android.utils.Variables;

class BaseLiveRoomFragment$58 implements
		View.OnClickListener {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$58(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		liveRoomFragment.exitingRoom = true;

		Variables.lastRequestTime = 0;
		liveRoomFragment.logWatchDuration();
		liveRoomFragment.releasePlayer();

		if (liveRoomFragment.guessGameHelper.gameState
				== LiveGuessGameStateUtils.GAMESTATE.GAME_ASK) {
			liveRoomFragment.guessGameHelper.requestRoundInfo(1, false);
		} else {
			liveRoomFragment.guessGameHelper.requestRoundInfo(2, false);
			// The connection is reset only on the non-GAME_ASK branch, and only when a connection
			// helper exists.
			if (liveRoomFragment.connectionHelper != null) {
				liveRoomFragment.connectionHelper.resetConnection(true);
			}
		}

	}

}
