/*
 * Click handler for a group row in the search results. It logs the click with the row's uid and
 * position, then opens the group feed for that uid with the search-result entry way. When the
 * adapter's searchType is 4, the join type is marked as square before the feed starts. The
 * adapter's mContext must be an Activity, because it is cast for the transition animation.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$ClickTypeApplyToGroup;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$EnterGroupProfile;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

class SearchFriendAdapter$10 implements View.OnClickListener {
	private SearchFriendAdapter adapter;
	private FriendItem item;
	private int position;

	SearchFriendAdapter$10(final SearchFriendAdapter adapter, final FriendItem item,
			final int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		// Uid and position become strings by concatenation with the empty string; for example,
		// position 3 is logged as "3".
		StatisticsManager.logSearchClick("4", "13", this.item.uid + "",
				this.position + "");
		final LbsGroupFeedFragment$ParamsBuilder lbsGroupFeedFragment$ParamsBuilder = new LbsGroupFeedFragment$ParamsBuilder(
				this.item.uid);
		lbsGroupFeedFragment$ParamsBuilder
				.setEnterWay(StatisticsEnum$EnterGroupProfile.SEARCH_RESULE_GROUP);
		// Join type is set only for searchType 4; other search types leave it at the builder's
		// default.
		if (this.adapter.searchType == 4) {
			lbsGroupFeedFragment$ParamsBuilder
					.setJoinType(StatisticsEnum$ClickTypeApplyToGroup.square);
		}
		LbsGroupFeedFragment.start(this.adapter.mContext,
				lbsGroupFeedFragment$ParamsBuilder);
		// The transition is applied right after the feed is started, on the same adapter context.
		AnimationManager.applyTransition((Activity) this.adapter.mContext, true,
				AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
	}
}
