/*
 * Database-side job for an image opened without a recorded screenshot. It sends the read notice,
 * sets data3 to "destory", attaches a ReadSecretMessageSendImpl as the model's send callback, then
 * saves the record.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatItemFacade_SecretImage$9 extends SampleDBUIRequest {
	private ChatItemFacade_SecretImage facade;
	private ChatMessageModel model;

	ChatItemFacade_SecretImage$9(ChatItemFacade_SecretImage image, ChatMessageModel model) {
		this.facade = image;
		this.model = model;
	}

	@Override
	public void dbOperation() {
		ChatMessageModel.sendSecretRead(model.getMessageHistory());
		model.getMessageHistory().data3 = "destory";
		ReadSecretMessageSendImpl impl = new ReadSecretMessageSendImpl();
		model.setMessagSendCallBack(impl);
		model.getMessageHistory().save();
	}

	@Override
	public void onDbOperationFinishInUI() {
	}

}
