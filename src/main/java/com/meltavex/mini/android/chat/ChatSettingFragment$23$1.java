/*
 * UI step that applies the remove-from-blocklist reply on the application handler's thread.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ChatSettingFragment$23$1 implements Runnable {
	private ChatSettingFragment$23 outer;
	private JsonValue value;
	private INetRequest request;

	ChatSettingFragment$23$1(ChatSettingFragment$23 p, JsonValue value,
			INetRequest request) {
		outer = p;
		this.value = value;
		this.request = request;
	}

	@Override
	public void run() {
		outer.fragment.dismissProgressBar();
		// A null or non-object reply shows no toast, but the toggle is still reset below.
		if (value != null && value instanceof JsonObject) {
			JsonObject jsonObject = (JsonObject) value;
			String errorMsg;
			if (Methods.noError(request, jsonObject)) {
				int local_result = (int) jsonObject.getNum("result");
				// A result of 1 clears inBlacklist. Any other result keeps the stored state, so
				// the reset below switches the toggle back. An error reply shows the server's
				// error_msg.
				if (local_result == 1) {
					outer.fragment.inBlacklist = false;
					errorMsg = "黑名单移出成功";
				} else {
					errorMsg = outer.fragment.getBaseActivity().getResources().getString(
							2131755594);
				}
			} else {
				errorMsg = jsonObject.getString("error_msg");
			}
			Methods.showToast(errorMsg, true);
		}
		// This runs on every path, so the toggle always ends up matching inBlacklist.
		ChatSettingFragment.showBlacklistStatus(outer.fragment, outer.fragment.inBlacklist);
	}
}
