/*
 * Dispatches messages by their what code: 1 reloads local messages, 2 shows the bottom layout
 * outright, and 3 shows it only while the input panel is showing; any other code is ignored.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 消息处理handler，处理chat的ui相关操作
 */
class ChatContentFragment$1 extends Handler {
	private ChatContentFragment fragment;
	ChatContentFragment$1(ChatContentFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.loadLocalMessages();
			break;
		case 2:
			fragment.bottomLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			if (fragment.isInputPanelShowing()) {
				fragment.bottomLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
