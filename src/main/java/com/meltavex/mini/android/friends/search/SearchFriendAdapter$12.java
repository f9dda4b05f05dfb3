/*
 * Click handler for a person row in the search results, with two modes chosen by the adapter's
 * hideActions flag. When the flag is set, the user is sent as a business card and the search
 * screen closes. Otherwise the click is logged and the user's profile opens.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.ChatUtil;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class SearchFriendAdapter$12 implements View.OnClickListener {
	private SearchFriendAdapter adapter;
	private FriendItem item;
	private int position;

	SearchFriendAdapter$12(final SearchFriendAdapter adapter, final FriendItem item,
			final int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		if (this.adapter.hideActions) {
			// The card carries the uid, the name, a 200 by 200 resized avatar URL and the summary.
			// Its type is 10 for special user ids and 0 otherwise; for example, a regular uid
			// sends 0.
			final int n = Methods.isSpecialUserId(this.item.uid) ? 10 : 0;
			ChatContentFragment.sendBusinessCardBroadcast(this.item.uid,
					this.item.name, ChatUtil.getResizeUrl(this.item.uid,
							200, 200), this.item.summary, n, 0);
			((SearchFriendActivity) this.adapter.mContext).hideKeyboard();
			// After the card broadcast, the keyboard is hidden, a finish broadcast goes to any
			// receiver of that action, and then this activity finishes. For these casts, mContext
			// must be a SearchFriendActivity.
			this.adapter.mContext.sendBroadcast(new Intent(
					"FriendsListFragment_finish_self_action"));
			((BaseActivity) this.adapter.mContext).finish();
			// Returning here keeps sharing mode from also logging the click and opening a profile.
			return;
		}
		StatisticsManager.logSearchClick("1", "13", this.item.uid + "",
				this.position + "");
		final Bundle arguments = new Bundle();
		arguments.putLong("uid", this.item.uid);
		arguments.putString("name", this.item.name);
		UserFragment2.startProfileWithName(this.adapter.mContext,
				this.item.uid, this.item.name);
		// The transition is applied only when the row's uid equals Variables.user_id.
		if (this.item.uid == Variables.user_id) {
			AnimationManager.applyTransition((Activity) this.adapter.mContext, true,
					AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
		}
	}
}
