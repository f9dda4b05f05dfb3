/*
 * Reloads the message's history record on the database side, then rebinds the row on the UI thread
 * through the facade's bindMessageView. bindContent posts it for rows that are neither destroyed
 * nor captured, so the rebind shows any URL, play time or read state stored since the last bind.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatItemFacade_SecretImage$1 extends SampleDBUIRequest {
	private ChatItemFacade_SecretImage facade;
	private ChatMessageModel model;
	private View view;
	private ChatListAdapter adapter;

	ChatItemFacade_SecretImage$1(ChatItemFacade_SecretImage image, ChatMessageModel model, View view,
			ChatListAdapter adapter) {
		this.facade = image;
		this.model = model;
		this.view = view;
		this.adapter = adapter;
	}

	@Override
	public void dbOperation() {
		model.getMessageHistory().reload();
	}

	@Override
	public void onDbOperationFinishInUI() {
		facade.bindMessageView(view, model, adapter);
	}
}
