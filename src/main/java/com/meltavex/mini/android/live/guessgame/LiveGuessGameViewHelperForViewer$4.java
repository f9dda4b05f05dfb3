/*
 * Network response handler for a player-list request that keeps the three flags given at creation.
 * It hands those flags, with the response, to a UI-thread runnable that rebuilds the joiner row. A
 * failed response shows a toast saying the participant data could not be fetched. A null body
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

	class LiveGuessGameViewHelperForViewer$4 implements INetResponse {
		final LiveGuessGameViewHelperForViewer viewer;
		/**
		 * includeSelf and includeOthers are passed to parsePlayerList, and clearBeforeUpdate makes
		 * the runnable call showJoinState first.
		 */
		final boolean includeSelf;
		final boolean includeOthers;
		final boolean clearBeforeUpdate;

		LiveGuessGameViewHelperForViewer$4(
				LiveGuessGameViewHelperForViewer viewer, boolean includeSelf,
				boolean includeOthers, boolean clearBeforeUpdate) {
			this.viewer = viewer;
			this.includeSelf = includeSelf;
			this.includeOthers = includeOthers;
			this.clearBeforeUpdate = clearBeforeUpdate;
		}

		@Override
		public final void onResponse(INetRequest request,
				JsonValue response) {
			JsonObject json = (JsonObject) response;
			if (LiveMethods.noError(request, json)) {
				if (json == null) {
					return;
				}
				
				// viewer.userId only grows: a stored 12 stays 12 when maxWordId is 9, but becomes
				// 15 when maxWordId is 15.
				if (json.getNum("maxWordId") > viewer.userId) {
					viewer.userId = json.getNum("maxWordId");
				}
				
				// playerCount is set before the runnable is posted, and the runnable shows it in
				// the joiner count text.
				viewer.playerCount = (int) json.getNum("totalMoney");
				
				// joinerInfos is parsed against, cleared and refilled in $4$1 on the UI thread,
				// where it is also read and sorted.
				((Activity) viewer.mContext).runOnUiThread(new LiveGuessGameViewHelperForViewer$4$1(this, json));
				return;
			}
			Methods.showToast("获取游戏参与者数据失败", true);
		}
	}
