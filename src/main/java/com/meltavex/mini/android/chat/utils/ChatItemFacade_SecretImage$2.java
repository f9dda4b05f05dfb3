/*
 * Countdown listener that the secret-message timer calls with the remaining seconds and the
 * message key. It carries every row view a tick must touch. The handler is created on the thread
 * that ran bindMessageView, so each tick is posted there rather than run on the caller's thread.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

class ChatItemFacade_SecretImage$2 implements SecretMessageTimer$TimeUpdateListener {
	final ChatItemFacade_SecretImage facade;
	final TextView timerText;
	final ChatListAdapter adapter;
	final ChatMessageModel model;
	final TextView statusText;
	final View actionView;
	final ImageView coverImage;
	final View timerView;
	private Handler handler;

	ChatItemFacade_SecretImage$2(ChatItemFacade_SecretImage image,
			Handler handler, TextView timerText,
			ChatListAdapter adapter, ChatMessageModel model,
			TextView statusText, View actionView,
			ImageView coverImage, View timerView) {
		this.facade = image;
		this.handler = handler;
		this.timerText = timerText;
		this.adapter = adapter;
		this.model = model;
		this.statusText = statusText;
		this.actionView = actionView;
		this.coverImage = coverImage;
		this.timerView = timerView;
	}

	@Override
	public final void onTimeUpdate(final int seconds, final String key) {
		handler.post(new ChatItemFacade_SecretImage$2$1(this, seconds, key));
	}
}
