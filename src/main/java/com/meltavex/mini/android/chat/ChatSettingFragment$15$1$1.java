/*
 * UI step after the server deletes a session's history. It hides the progress bar and shows a
 * toast. If the shared adapter map holds a chat list for this session id, that list is emptied so
 * the open conversation shows no old messages.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class ChatSettingFragment$15$1$1 implements Runnable {
	private ChatSettingFragment$15$1 task;

	ChatSettingFragment$15$1$1(ChatSettingFragment$15$1 p) {
		task = p;
	}

	@Override
	public void run() {
		task.outer.fragment.dismissProgressBar();
		Methods.showToast(2131756087, false);
		if (Variables.chatListAdapterMap
				.containsKey(Long.valueOf(task.sessionId))) {
			ChatListAdapter adapter = Variables.chatListAdapterMap
					.get(Long.valueOf(task.sessionId));
			adapter.clearMessagesAll();
		}
	}
}
