/*
 * Confirm listener that clears a flash chat on the server, used when the fragment was opened with
 * entry type 110.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class ChatSettingFragment$14 implements View.OnClickListener {
	private ChatSettingFragment fragment;

	ChatSettingFragment$14(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public void onClick(View v) {
		// Type 1 is sent for a single contact and 2 for a room; any other source type sends
		// nothing. The id must parse as a long, and the shared deleteResponse handles the reply.
		if (fragment.sourceType == MessageSource.SINGLE) {
			ServiceProvider.clearFlashChat(Long.parseLong(fragment.contact.userId), 1, false,
					fragment.deleteResponse);
		} else if (fragment.sourceType == MessageSource.GROUP) {
			ServiceProvider.clearFlashChat(Long.parseLong(fragment.room.roomId), 2, false,
					fragment.deleteResponse);
		}
	}
}
