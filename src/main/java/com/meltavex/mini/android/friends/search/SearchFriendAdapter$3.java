/*
 * Click handler for a chat-room row. It opens the group chat for item.chatRoom as a normal message
 * view, parsing the string roomId to a long, then applies the default transition; mContext must be
 * an Activity.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class SearchFriendAdapter$3 implements View.OnClickListener {
	private SearchFriendAdapter adapter;
	private FriendItem item;

	SearchFriendAdapter$3(final SearchFriendAdapter adapter, final FriendItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(final View view) {
		// Rows without a chatRoom ignore the click, so neither the chat nor the animation starts.
		if (this.item.chatRoom != null) {
			ChatContentFragment.startChatActivity(this.adapter.mContext,
					Long.parseLong(this.item.chatRoom.roomId),
					this.item.chatRoom.roomName, MessageSource.GROUP,
					ChatAction.NORMAL_MESSAGE);
			AnimationManager.applyTransition((Activity) this.adapter.mContext,
					true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
		}
	}
}
