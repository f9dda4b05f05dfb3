/*
 * Refreshes the open group chat list after the show-names toggle changes, using the adapter
 * registered under the room id. The fragment posts this only when the shared map holds that id.
 */
package com.meltavex.mini.android.chat;

import android.os.Looper;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Variables;

class ChatSettingFragment$18 implements Runnable {
	private ChatSettingFragment fragment;

	ChatSettingFragment$18(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public void run() {
		final ChatListAdapter chatListAdapter = Variables.chatListAdapterMap
				.get(Long.valueOf(Long.parseLong(fragment.room.roomId)));
		// On the main thread, the list scrolls smoothly to its item count, which is the position
		// past the last row, and then refreshes at once.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			chatListAdapter.mListView
					.smoothScrollToPosition(chatListAdapter.mListView
							.getCount());
			chatListAdapter.notifyDataSetChanged();
		} else {
			// Off the main thread the scroll and refresh are posted instead of run directly.
			RenrenApplication.getApplicationHandler().post(
					new ChatListAdapter$2(chatListAdapter));
			RenrenApplication.getApplicationHandler().post(new Runnable() {
				@Override
				public void run() {
					chatListAdapter.notifyDataSetChanged();
				}
			});
		}
	}
}
