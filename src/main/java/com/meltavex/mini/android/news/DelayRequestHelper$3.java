/*
 * Handles the bind-phone reminder reply. It copies the "is_bind_remind" boolean into a broadcast
 * so that listeners can decide whether to show the bind-phone entry.
 */
package com.meltavex.mini.android.news;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class DelayRequestHelper$3 implements INetResponse {
	@Override
	public final void onResponse(final INetRequest netRequest,
			final JsonValue jsonValue) {
		// A null or non-object reply fails instanceof, so it is dropped without any broadcast.
		if (!(jsonValue instanceof JsonObject)) {
			return;
		}
		final JsonObject jsonObject = (JsonObject) jsonValue;
		if (Methods.noError(netRequest, jsonObject, false)) {
			final boolean isBindRemind = jsonObject.getBool("is_bind_remind");
			final Intent intent = new Intent();
			intent.putExtra("is_show_bind_phone_enter", isBindRemind);
			intent.setAction("bind_phone_number_receiver");
			RenrenApplication.getContext().sendBroadcast(intent);
		}
	}
}
