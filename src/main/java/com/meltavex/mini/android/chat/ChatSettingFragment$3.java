/*
 * Network callback for the is-in-blocklist query that single chats send.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ChatSettingFragment$3 implements INetResponse {
	final ChatSettingFragment fragment;

	ChatSettingFragment$3(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public final void response(INetRequest req, JsonValue o) {
		if (o instanceof JsonObject) {
			JsonObject result = (JsonObject) o;
			Methods.logInfo("HttpProviderWrapper", result.toJsonString());
			// Only an error-free object reply updates inBlacklist, which becomes true when result
			// equals 1. The field is written on the callback's thread, and the toggle changes
			// later on the UI thread. Other replies leave both unchanged.
			if (Methods.noError(req, result)) {
				long local_result = result.getNum("result");
				fragment.inBlacklist = local_result == 1L;
				fragment.runOnUiThread(new ChatSettingFragment$3$1(this));
			}
		}
	}
}
