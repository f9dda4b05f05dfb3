/*
 * Network callback for clearing a flash chat on the server.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.widget.Toast;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ChatSettingFragment$13 implements INetResponse {
	private ChatSettingFragment fragment;

	ChatSettingFragment$13(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
		JsonObject result = (JsonObject) jsonValue;
		// If the reply has no error, a false result field shows a failure toast and a true one
		// broadcasts the clear-history action through the host activity. If it has an error, a
		// toast appears only for general errors, and other errors are silent.
		if (Methods.noError(iNetRequest, result, false)) {
			if (!result.getBool("result"))
				Toast.makeText(fragment.getBaseActivity(), "服务删除失败", Toast.LENGTH_SHORT).show();
			else
				fragment.activity.sendBroadcast(new Intent(
						"clear_flash_chat_history_activity"));
		} else {
			if (Methods.isGeneralError(result))
				Methods.showToast("请检查网络连接", false);
		}
	}
}
