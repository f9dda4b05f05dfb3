/*
 * Response handler that reads fresh_character from a successful JSON object response and passes
 * it, cast to int, to the fragment's saveRpRefreshTime. Responses that are not JSON objects, or
 * that Methods.noError rejects, are ignored.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsfeedContentFragment$33 implements INetResponse {
	private NewsfeedContentFragment fragment;

	NewsfeedContentFragment$33(NewsfeedContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(INetRequest request,
			JsonValue value) {
		if ((value instanceof JsonObject)) {
			JsonObject jsonObject = (JsonObject) value;

			if (Methods.noError(request, jsonObject, false)) {
				int hairballLevel = (int) jsonObject
						.getNum("fresh_character");

				fragment.saveRpRefreshTime(hairballLevel);
			}
		}
	}
}
