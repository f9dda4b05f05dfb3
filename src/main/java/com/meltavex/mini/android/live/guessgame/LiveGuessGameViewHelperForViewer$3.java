/*
 * Network response handler that copies the game state, game id, ticket and countdown from a
 * successful response into the viewer. It then posts a UI runnable that shows or hides the game
 * views. A failed response shows a toast saying the game state could not be fetched. A null body
 * after a passing check returns without doing anything.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveGuessGameViewHelperForViewer$3 implements INetResponse {
	final LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$3(LiveGuessGameViewHelperForViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public final void onResponse(INetRequest request,
			JsonValue response) {
		JsonObject json = (JsonObject) response;
		if (LiveMethods.noError(request, json)) {
			if (json == null) {
				return;
			}
			// Each getNum result is narrowed to int by cast, while gameId uses optLong with a
			// default of 0. The UI runnable treats 0 as no running game.
			int stateCode = (int) json.getNum("gameState");
			viewer.gameState = LiveGuessGameStateUtils.toGameState(stateCode);
			viewer.gameId = json.optLong("gameId", 0L);
			// The new id goes to the guess thread before the UI update is posted.
			if (viewer.guessThread != null) {
				viewer.guessThread.setGameId(viewer.gameId);
			}
			viewer.joinStatus = (int) json.getNum("ticket");
			viewer.joinerTimeOffset = (int) json
					.getNum("countDown");
			((Activity) viewer.mContext).runOnUiThread(new LiveGuessGameViewHelperForViewer$3$1(this));
			return;
		}
		Methods.showToast("获取游戏状态失败", true);
	}
}
