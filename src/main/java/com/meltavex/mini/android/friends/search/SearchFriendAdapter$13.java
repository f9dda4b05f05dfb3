/*
 * Logs a search click with code "11" for a person row, then opens that user's profile, passing the
 * row's name and head URL. Unlike SearchFriendAdapter$12, it has no sharing mode and always
 * applies the transition, which needs mContext to be an Activity.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.profile.UserFragment2;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

class SearchFriendAdapter$13 implements View.OnClickListener {
	private SearchFriendAdapter adapter;
	private FriendItem item;
	private int position;

	SearchFriendAdapter$13(final SearchFriendAdapter adapter, final FriendItem item,
			final int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		StatisticsManager.logSearchClick("1", "11", this.item.uid + "",
				this.position + "");
		UserFragment2.startProfileWithHeadUrl(this.adapter.mContext, this.item.uid, this.item.name, this.item.headUrl);
		AnimationManager.applyTransition((Activity) this.adapter.mContext, true,
				AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
	}
}
