/*
 * Runs on the UI thread to replace the viewer's joiner list with the players parsed from a
 * response and redraw the joiner row. It marks the current user as a joiner when found and sizes
 * the scroll area and item width according to whether the join area needs room. When no joiners
 * remain, it falls back to placeholders. The join button and hint appear only for a non-joiner in
 * the asking phase while there are fewer than six joiners.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

class LiveGuessGameViewHelperForViewer$4$1 implements Runnable {
	private LiveGuessGameViewHelperForViewer$4 owner;
	private JsonObject json;
	LiveGuessGameViewHelperForViewer$4$1(
			LiveGuessGameViewHelperForViewer$4 owner, JsonObject json) {
		this.owner = owner;
		this.json = json;
	}

	@Override
	public void run() {
		// The parser receives the current joinerInfos, so this call has to run before the clear
		// below empties that list.
		ArrayList<LiveGuessGameJoinerInfo> playerList = LiveGuessGameJoinerInfo.parsePlayerList(
				owner.viewer.joinerInfos, json, owner.includeSelf,
				owner.includeOthers);
		owner.viewer.joinerInfos.clear();
		// A null result leaves the list empty, which leads to the placeholder branch below.
		if (playerList != null) {
			owner.viewer.joinerInfos.addAll(playerList);
		}
		// When clearBeforeUpdate is set, the views go back to the join state before the joiners
		// are redrawn.
		if (owner.clearBeforeUpdate) {
			owner.viewer.showJoinState();
		}
		if (owner.viewer.joinerInfos != null && owner.viewer.joinerInfos.size() > 0) {
			long userId = Variables.user_id;
			// isJoiner is only ever set to true in this loop, so a user who is not found keeps the
			// earlier value.
			for (LiveGuessGameJoinerInfo info : owner.viewer.joinerInfos) {
				if (info.userId == userId) {
					owner.viewer.isJoiner = true;
					new StringBuilder().append("isGameJoiner is valued by:")
					.append(owner.viewer.isJoiner);
					break;
				}
			}
			
			owner.viewer.joinerCountText.setText(String.valueOf(owner.viewer.playerCount));
			owner.viewer.joinerCountText.setVisibility(View.VISIBLE);
			
			// Joiners and the asking phase leave room for the join area
			if(owner.viewer.isJoiner || owner.viewer.gameState == LiveGuessGameStateUtils.GAMESTATE.GAME_ASK) {
				// Example: on a 1080-pixel screen where dpToPx(76) is 228 and dpToPx(82) is 246,
				// the scroll width is 852 and each item gets (1080 - 246) / 6 = 139 pixels, with
				// integer division dropping the remainder.
				owner.viewer.setScrollWidth(Variables.screenWidthForPortrait - Methods.dpToPx(76));
				owner.viewer.joinerHelper.populate((Activity)owner.viewer.mContext, owner.viewer.joinerContainer, owner.viewer.joinerInfos, (Variables.screenWidthForPortrait - Methods.dpToPx(82)) / 6);
			} else {
				// Without the join area the margins shrink to 6dp and 12dp, which widens both the
				// scroll area and each item.
				owner.viewer.setScrollWidth(Variables.screenWidthForPortrait - Methods.dpToPx(6));
				owner.viewer.joinerHelper.populate((Activity)owner.viewer.mContext, owner.viewer.joinerContainer, owner.viewer.joinerInfos, (Variables.screenWidthForPortrait - Methods.dpToPx(12)) / 6);
			}
		} else if(owner.viewer.joinerInfos != null && owner.viewer.joinerInfos.size() == 0) {
			// An empty list clears isJoiner and shows placeholders, still alongside the player
			// count taken from the response.
			owner.viewer.isJoiner = false;
			owner.viewer.joinerCountText.setText(String.valueOf(owner.viewer.playerCount));
			owner.viewer.joinerCountText.setVisibility(View.VISIBLE);
			owner.viewer.joinerHelper.populateWithPlaceholders((Activity)owner.viewer.mContext, owner.viewer.joinerContainer);
		}

		// This step only makes the join button and hint visible; it never hides them.
		if (owner.viewer.isJoiner == false && owner.viewer.joinerInfos != null
				&& owner.viewer.joinerInfos.size() < 6 && (owner.viewer.gameState == LiveGuessGameStateUtils.GAMESTATE.GAME_ASK)) {
			owner.viewer.joinButton.setVisibility(View.VISIBLE);
			owner.viewer.hintText.setVisibility(View.VISIBLE);
		}
	}
}
