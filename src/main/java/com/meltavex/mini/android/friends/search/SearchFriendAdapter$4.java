/*
 * Click handler for a public-service row. In hideActions mode it sends the row as a business card
 * with type 1000 and flag 0, using item.desc as its text, then hides the keyboard, broadcasts the
 * finish action and ends the activity. Otherwise it opens PublicServiceSettingFragment for the uid
 * with false as its flag, and applies the default transition.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;

class SearchFriendAdapter$4 implements View.OnClickListener {
	private SearchFriendAdapter adapter;
	private FriendItem item;

	SearchFriendAdapter$4(final SearchFriendAdapter adapter, final FriendItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(final View view) {
		if (this.adapter.hideActions) {
			ChatContentFragment.sendBusinessCardBroadcast(this.item.uid,
					this.item.name, this.item.headUrl, this.item.desc, 1000, 0);
			((SearchFriendActivity) this.adapter.mContext).hideKeyboard();
			this.adapter.mContext.sendBroadcast(new Intent(
					"FriendsListFragment_finish_self_action"));
			((BaseActivity) this.adapter.mContext).finish();
			// Returning here stops sharing mode from also opening the settings screen.
			return;
		}
		// The uid becomes a string by concatenation; for example, 42 becomes "42".
		PublicServiceSettingFragment.startFragment(this.adapter.mContext,
				this.item.uid + "", false);
		AnimationManager.applyTransition((Activity) this.adapter.mContext, true,
				AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
	}
}
