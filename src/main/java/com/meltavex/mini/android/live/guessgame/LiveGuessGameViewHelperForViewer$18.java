/*
 * Network response handler that checks whether the current user appears in the parsed player list.
 * If the user is there, it marks the viewer as a joiner and posts a game-state dispatch to the UI
 * thread. The parsed list is only searched and never stored. An error response, a null body, an
 * empty list or a list without the user returns with no toast and no state change.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

	class LiveGuessGameViewHelperForViewer$18 implements INetResponse {
		final LiveGuessGameViewHelperForViewer viewer;

		LiveGuessGameViewHelperForViewer$18(LiveGuessGameViewHelperForViewer viewer) {
			this.viewer = viewer;
		}

		@Override
		public final void onResponse(INetRequest request,
				JsonValue response) {
			ArrayList<LiveGuessGameJoinerInfo> players = null;
			JsonObject json = (JsonObject) response;
			if (LiveMethods.noError(request, json)) {
				if (json == null) {
					return;
				}
				// Both flags are true here, and the result is used only for the membership check
				// below.
				players = LiveGuessGameJoinerInfo.parsePlayerList(
						viewer.joinerInfos, json, true, true);
				if (players == null || players.size() <= 0) {
				 return;
				}
				// Marks the current user as a joiner when found in the list
				boolean find = false;
				for (LiveGuessGameJoinerInfo joinerInfo : players) {
					// A match is by equality with Variables.user_id, and the first match ends the
					// search.
					if(joinerInfo.userId == Variables.user_id) {
						find = true;
						break;
					}
				}
				
				if(find) {
					// isJoiner is set before the runnable is posted, so the dispatch it triggers
					// already sees the viewer as a joiner.
					viewer.isJoiner = true;
					((Activity) viewer.mContext).runOnUiThread(new LiveGuessGameViewHelperForViewer$18$1(this));
					new StringBuilder().append("isGameJoiner is valued by:")
					.append(viewer.isJoiner)
					.append("in initIsGameJoiner method");
				}
			}
		}
	}
