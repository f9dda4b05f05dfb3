/*
 * Database task that deletes one conversation's stored messages and then updates the UI.
 * dbOperation deletes by sessionKey and the fragment's source type. onDbOperationFinishInUI shows
 * a toast and empties the open chat list found by the numeric sessionId, so the key and the id
 * must name the same session.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatSettingFragment$16 extends SampleDBUIRequest {
	private ChatSettingFragment fragment;
	private long sessionId;
	private String sessionKey;

	ChatSettingFragment$16(ChatSettingFragment p, long sessionId,
			String sessionKey) {
		fragment = p;
		this.sessionId = sessionId;
		this.sessionKey = sessionKey;
	}

	@Override
	public void dbOperation() {
		MessageHistory.deleteConversation(sessionKey, fragment.sourceType);
	}

	@Override
	public void onDbOperationFinishInUI() {
		Methods.showToast(2131756087, false);
		if (Variables.chatListAdapterMap.containsKey(Long.valueOf(sessionId))) {
			ChatListAdapter adapter = Variables.chatListAdapterMap
					.get(sessionId);
			adapter.clearMessagesAll();
		}
	}
}
