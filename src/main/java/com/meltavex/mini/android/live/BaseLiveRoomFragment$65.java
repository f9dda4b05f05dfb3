/*
 * Network callback that stores the boolean "result" of the response in followPromptShown, once
 * Methods.noError accepts the response.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$65 implements INetResponse {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$65(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		JsonObject json = (JsonObject) response;
		new StringBuilder("savePlayerCanGiveGiftUser: ").append(json.toJsonString());
		// When the check fails, followPromptShown keeps its previous value.
		if (Methods.noError(request, json, false)) {
			liveRoomFragment.followPromptShown = json.getBoolean("result");
		}
	}
}
