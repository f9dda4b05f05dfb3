/*
 * UI-thread step that applies the server's numeric secret status to a row. It writes the matching
 * read state into the shared message history record, updates the status text and views captured by
 * the response object that created it, then saves the record.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;

class ChatItemFacade_SecretImage$11$1 implements Runnable {
	private ChatItemFacade_SecretImage$11 callback;
	private int state;

	ChatItemFacade_SecretImage$11$1(ChatItemFacade_SecretImage$11 callback, int state) {
		this.callback = callback;
		this.state = state;
	}

	@Override
	public void run() {
		// Status 1 means the image is still unread, so the row keeps the unread label and stays
		// visible.
		if (state == 1) {
			callback.model.getMessageHistory().data3 = "unread";
			callback.statusText.setText(RenrenApplication.getContext()
					.getResources().getString(
							com.meltavex.mini.android.R.string.chat_message_secret_status_unread));
			callback.statusText.setVisibility(View.VISIBLE);
			callback.contentView.setVisibility(View.VISIBLE);
		} else if (state == 2) {
			callback.model.getMessageHistory().data3 = "destory";
			callback.statusText.setVisibility(View.VISIBLE);
			callback.statusText
					.setText(RenrenApplication
							.getContext()
							.getResources()
							.getString(
									com.meltavex.mini.android.R.string.chat_message_secret_status_destoryed));
			callback.actionView.setVisibility(View.GONE);
		} else if (state == 0) {
			// Status 0 also overwrites data1, which held the image URL, and saves at once. The
			// final save runs for every status, including values other than 0, 1 and 2, which
			// leave the views unchanged.
			callback.model.getMessageHistory().data3 = "destory";
			callback.model.getMessageHistory().data1 = "destory";
			callback.model.getMessageHistory().save();
			callback.statusText.setVisibility(View.VISIBLE);
			callback.statusText
					.setText(RenrenApplication
							.getContext()
							.getResources()
							.getString(
									com.meltavex.mini.android.R.string.chat_message_secret_status_destoryed));
			callback.actionView.setVisibility(View.GONE);
		}
		callback.model.getMessageHistory().save();
	}
}
