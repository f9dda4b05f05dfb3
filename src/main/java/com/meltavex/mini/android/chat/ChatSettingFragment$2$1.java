/*
 * Database task run when a chat message broadcast arrives. It reloads the room for groups, or the
 * contact otherwise, and marks the fragment for reload. On the UI thread it then rebuilds the
 * views and title and clears the flag.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatSettingFragment$2$1 extends SampleDBUIRequest {
	private ChatSettingFragment$2 receiver;

	ChatSettingFragment$2$1(ChatSettingFragment$2 p) {
		this.receiver = p;
	}

	@Override
	public void dbOperation() {
		if (receiver.fragment.sourceType == MessageSource.GROUP) {
			receiver.fragment.room.reload();
		} else {
			receiver.fragment.contact.reload();
		}
		// Because needsReload is set here, initView reloads the group members from the database
		// instead of reusing the contacts list.
		receiver.fragment.needsReload = true;
	}

	@Override
	public void onDbOperationFinishInUI() {
		receiver.fragment.initView();
		receiver.fragment.updateTitle();
		receiver.fragment.needsReload = false;
	}
}
