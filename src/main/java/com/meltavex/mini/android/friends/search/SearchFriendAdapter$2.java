/*
 * Click handler for a group row. In the adapter's hideActions mode it sends the group as a
 * business card with type 100 and flag 1, hides the keyboard, broadcasts the finish action and
 * finishes the activity. Otherwise it opens the group feed for the room's group id.
 */
package com.meltavex.mini.android.friends.search;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.ui.base.BaseActivity;

class SearchFriendAdapter$2 implements View.OnClickListener {
	private SearchFriendAdapter adapter;
	private FriendItem item;

	SearchFriendAdapter$2(final SearchFriendAdapter adapter, final FriendItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(final View view) {
		if (this.adapter.hideActions) {
			// The groupId is held as a string and is parsed to a long for the card.
			ChatContentFragment.sendBusinessCardBroadcast(
					Long.parseLong(this.item.room.groupId), this.item.name,
					this.item.headUrl, this.item.room.groupDescription, 100, 1);
			((SearchFriendActivity) this.adapter.mContext).hideKeyboard();
			this.adapter.mContext.sendBroadcast(new Intent(
					"FriendsListFragment_finish_self_action"));
			((BaseActivity) this.adapter.mContext).finish();
			return;
		}
		// Outside sharing mode, a row without a room ignores the click.
		if (this.item.room != null) {
			LbsGroupFeedFragment.start(this.adapter.mContext,
					new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(this.item.room.groupId)));
		}
	}
}
