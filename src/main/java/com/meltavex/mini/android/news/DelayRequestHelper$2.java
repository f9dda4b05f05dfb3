/*
 * Handles the game-center news count reply. It reads "News_message" as an int and saves it to
 * SettingManager only when it is positive, -1 or -2, marking the count as changed if it differs
 * from the stored one. Whenever the error check passes, it then broadcasts the raw count.
 */
package com.meltavex.mini.android.news;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class DelayRequestHelper$2 implements INetResponse {
	@Override
	public final void onResponse(final INetRequest netRequest,
			final JsonValue jsonValue) {
		final JsonObject jsonObject = (JsonObject) jsonValue;
		if (Methods.noError(netRequest, jsonObject)) {
			final int n = (int) jsonObject.getNum("News_message");
			new StringBuilder("new_count = ").append(jsonObject.toJsonString());
			new StringBuilder("getGameCenterNewsCount new_count = ").append(n);
			// Zero and negatives other than -1 and -2 are not saved; for example, n = 0 keeps the
			// previous stored count but is still broadcast below.
			if (n > 0 || n == -1 || n == -2) {
				new StringBuilder(
						"getGameCenterNewsCount getGameCenterNewsCount = ")
						.append(SettingManager.getInstance().getGameCenterNewsCount());
				// The comparison must come before the save, because afterwards the stored value
				// would already equal n. For example, stored 3 and n 5 sets the changed flag, then
				// saves 5.
				if (n != SettingManager.getInstance().getGameCenterNewsCount()) {
					SettingManager.getInstance().setGameCenterNewsCountChanged(true);
				}
				SettingManager.getInstance().setGameCenterNewsCount(n);
			}
			// Sent whether or not the count was saved, carrying n with message type 4 on the
			// update_message_count action.
			final Intent intent = new Intent();
			intent.putExtra("gamenewscount", n);
			intent.putExtra("extra_int_update_message_type", 4);
			intent.setAction("com.meltavex.mini.android.update_message_count");
			RenrenApplication.getContext().sendBroadcast(intent);
		}
	}
}
