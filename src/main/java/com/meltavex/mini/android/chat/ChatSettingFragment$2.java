/*
 * Receiver for chat message broadcasts that queues a database reload of the settings screen.
 * Broadcasts that arrive while the fragment has no activity are ignored.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatSettingFragment$2 extends BroadcastReceiver {
	final ChatSettingFragment fragment;

	ChatSettingFragment$2(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.activity == null) {
			return;
		}
		DBEvent.post(new ChatSettingFragment$2$1(this));
	}
}
