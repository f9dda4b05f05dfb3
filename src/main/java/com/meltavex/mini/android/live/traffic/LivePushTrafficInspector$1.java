/*
 * Network response callback that ends the traffic inspection by calling the static
 * LivePushTrafficInspector.stop(), whatever the response contains.
 */
package com.meltavex.mini.android.live.traffic;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class LivePushTrafficInspector$1 implements INetResponse {
	/**
	 * Set at construction; onResponse never reads it and calls the static stop instead.
	 */
	private LivePushTrafficInspector inspector;

	LivePushTrafficInspector$1(LivePushTrafficInspector inspector) {
		this.inspector = inspector;
	}

	@Override
	public void onResponse(INetRequest request, JsonValue value) {
		new StringBuilder("response = ").append(value.toJsonString());
		LivePushTrafficInspector.stop();
	}
}
