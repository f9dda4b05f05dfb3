/*
 * A Runnable whose run asks a ChatListAdapter to add a message to its list view, passing null and
 * true.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatListAdapter;

class RecordImpl$3 implements Runnable{
	@Override
	public void run() {
		ChatListAdapter chatListAdapter = null;
		chatListAdapter.addMessageToListView(null, true);
	}
}
