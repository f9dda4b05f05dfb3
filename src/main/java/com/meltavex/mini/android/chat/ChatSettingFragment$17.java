/*
 * Positive-button listener of the quit-group confirm dialog.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QuitRoom;

class ChatSettingFragment$17 implements View.OnClickListener {
	final ChatSettingFragment fragment;

	ChatSettingFragment$17(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public void onClick(View v) {
		fragment.showProgressBar();
		// The response handler is created before the message because the message takes it. The
		// request is built from the fragment's room id, so room must be set.
		QuitRoom onSuccess = new ChatSettingFragment$17$1(this);
		IqNodeMessage sendMessage = new ChatSettingFragment$17$2(this,
				QuitRoom.newRequest(fragment.room.roomId),
				onSuccess);
		sendMessage.send();
	}
}
