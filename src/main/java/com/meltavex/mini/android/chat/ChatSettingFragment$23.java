/*
 * Network callback for removing the contact from the blocklist. It posts the reply and request to
 * a UI step on the application handler, and all handling happens there.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class ChatSettingFragment$23 implements INetResponse {
	final ChatSettingFragment fragment;

	ChatSettingFragment$23(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public final void response(INetRequest req, JsonValue o) {
		RenrenApplication.getApplicationHandler().post(
				new ChatSettingFragment$23$1(this, o, req));
	}
}
