/*
 * Confirm listener that clears chat history for any entry type other than 110.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.DeleteSession;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class ChatSettingFragment$15 implements View.OnClickListener {
	final ChatSettingFragment fragment;

	ChatSettingFragment$15(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public void onClick(View v) {
		String contactOrRoomId = null;
		Long msgId = null;
		if (fragment.sourceType == MessageSource.SINGLE) {
			contactOrRoomId = fragment.contact.userId;
			msgId = fragment.contact.maxMsgId;
		} else if (fragment.sourceType == MessageSource.GROUP) {
			contactOrRoomId = fragment.room.roomId;
			msgId = fragment.room.maxMsgId;
		}
		// The contact or room id also serves as the numeric session id for the local delete and
		// the chat list lookup.
		long sessionId = Long.parseLong(contactOrRoomId);
		// When the highest message id is 0, no server request is made. Only the local history is
		// deleted, and no progress bar is shown.
		if (msgId.longValue() == 0L) {
			ChatSettingFragment.deleteLocalHistoryOf(fragment, contactOrRoomId, sessionId);
			return;
		}
		fragment.showProgressBar();
		// The handler and the request carry the same id, source type and message id as a string.
		// The handler is built first because the message takes it to process the reply.
		DeleteSession onSuccess = new ChatSettingFragment$15$1(this,
				contactOrRoomId, fragment.sourceType,
				String.valueOf(msgId), sessionId);
		IqNodeMessage message = new IqNodeMessage(DeleteSession
				.buildDeleteSessionIq(contactOrRoomId, fragment.sourceType,
						String.valueOf(msgId)), onSuccess);
		message.send();
	}
}
