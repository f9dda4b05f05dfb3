/*
 * Database-side job used when a screenshot was recorded while the image was open. It sends the
 * capture-screen notice for the message, sets data3 to "destory" and saves the record; the UI part
 * does nothing.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatItemFacade_SecretImage$10 extends SampleDBUIRequest {
	private ChatItemFacade_SecretImage facade;
	private ChatMessageModel model;

	ChatItemFacade_SecretImage$10(ChatItemFacade_SecretImage image, ChatMessageModel model) {
		this.facade = image;
		this.model = model;
	}

	@Override
	public void dbOperation() {
		ChatMessageModel.sendCaptureScreenSecret(model.getMessageHistory());
		model.getMessageHistory().data3 = "destory";
		model.getMessageHistory().save();
	}

	@Override
	public void onDbOperationFinishInUI() {
	}

}
