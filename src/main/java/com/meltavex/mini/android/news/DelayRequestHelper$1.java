/*
 * Handles the reply to a game-center "new" check: once Methods.noError accepts the JSON object, it
 * reads the integer "result". Only when that value is 1 does it set both the has-new flag and the
 * show-new-bubble flag in SettingManager.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class DelayRequestHelper$1 implements INetResponse {
	@Override
	public final void onResponse(final INetRequest netRequest,
			final JsonValue jsonValue) {
		final JsonObject jsonObject = (JsonObject) jsonValue;
		if (Methods.noError(netRequest, jsonObject)) {
			// The number is cast to int, so 1.0 becomes 1 and turns both flags on, while 0 or 2
			// leave the settings unchanged.
			final int n = (int) jsonObject.getNum("result");
			new StringBuilder("getGameCenterNewRequest new_count = ").append(n);
			if (n == 1) {
				new StringBuilder(
						"getGameCenterNewRequest getGameCenterHasEnterBubble = ")
						.append(SettingManager.getInstance().getGameCenterHasEnterBubble());
				SettingManager.getInstance().setGameCenterHasNew(true);
				SettingManager.getInstance().setGameCenterShowNewBubble(true);
			}
		}
	}
}
