/*
 * A DBInUiRequest, built with a null argument, whose database step saves a ChatMessageModel's
 * message history and returns null. Its UI-thread completion callback does nothing.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class RecordImpl$2 extends DBInUiRequest{

	protected RecordImpl$2() {
		super(null);
	}

	@Override
	public Object dbOperation(Object args) {
		ChatMessageModel message = null;
		message.getMessageHistory().save();
		return null;
	}

	@Override
	public void onDbOperationFinishInUI(Object result,Object extra) {
	}

}
