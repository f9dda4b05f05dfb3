/*
 * UI step after leaving a group succeeds. It hides the progress bar and broadcasts a common-group
 * change. It then finishes the host activity and broadcasts the chat-content finish action.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;

class ChatSettingFragment$17$1$1 implements Runnable {
	private ChatSettingFragment$17$1 task;

	ChatSettingFragment$17$1$1(ChatSettingFragment$17$1 p) {
		task = p;
	}

	@Override
	public void run() {
		task.outer.fragment.dismissProgressBar();
		Intent intent = new Intent(
				"com.meltavex.mini.android.notify_commongroup_change");
		// Both broadcasts go through the activity object, which is still usable after finish() is
		// called on it.
		task.outer.fragment.activity.sendBroadcast(intent);
		task.outer.fragment.activity.finish();
		task.outer.fragment.activity.sendBroadcast(new Intent(
				"chatcontentfragment_finish_self_action"));
	}
}
