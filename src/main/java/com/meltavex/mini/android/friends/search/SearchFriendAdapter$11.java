/*
 * Click handler for a section of the search list that opens a full result screen for the current
 * search key. The result type is chosen from the section type given at construction. Each handled
 * case logs a click with code "14", launches SearchFriendResultFragment, and applies the default
 * transition on the adapter's context, which must be an Activity.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

class SearchFriendAdapter$11 implements View.OnClickListener {
	private SearchFriendAdapter adapter;
	private int sectionType;

	SearchFriendAdapter$11(final SearchFriendAdapter adapter, final int sectionType) {
		this.adapter = adapter;
		this.sectionType = sectionType;
	}

	@Override
	public void onClick(final View view) {
		Context context = null;
		// Section types map to result types as follows: 1 and 8 open type 2 and log "1", 2 opens
		// type 3 and logs "3", 3 opens type 4 and logs "4", and 6 opens type 6 and logs "2". Any
		// other value falls through the switch and does nothing.
		switch (this.sectionType) {
		case 1:
			StatisticsManager.logSearchClick("1", "14", "", "");
			SearchFriendResultFragment.launch(this.adapter.mContext,
					SearchFriendManager.getInstance().getCurrentSearchKey(), 2);
			context = this.adapter.mContext;
			AnimationManager.applyTransition((Activity) context, true,
					AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
			break;
		case 2:
			StatisticsManager.logSearchClick("3", "14", "", "");
			SearchFriendResultFragment.launch(this.adapter.mContext,
					SearchFriendManager.getInstance().getCurrentSearchKey(), 3);
			context = this.adapter.mContext;
			AnimationManager.applyTransition((Activity) context, true,
					AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
			break;
		case 3:
			StatisticsManager.logSearchClick("4", "14", "", "");
			// Type 4 is the only launch that also passes a position. It uses the latitude and
			// longitude held by SearchFriendManager, read at click time.
			SearchFriendResultFragment.launchWithLocation(this.adapter.mContext,
					SearchFriendManager.getInstance().getCurrentSearchKey(), 4,
					SearchFriendManager.getInstance().getLatitude(),
					SearchFriendManager.getInstance().getLongitude());
			context = this.adapter.mContext;
			AnimationManager.applyTransition((Activity) context, true,
					AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
			break;
		case 6:
			StatisticsManager.logSearchClick("2", "14", "", "");
			SearchFriendResultFragment.launch(this.adapter.mContext,
					SearchFriendManager.getInstance().getCurrentSearchKey(), 6);
			AnimationManager.applyTransition((Activity) this.adapter.mContext,
					true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
			break;
		// Case 8 repeats case 1, so both sections lead to result type 2 with the same log code.
		case 8:
			StatisticsManager.logSearchClick("1", "14", "", "");
			SearchFriendResultFragment.launch(this.adapter.mContext,
					SearchFriendManager.getInstance().getCurrentSearchKey(), 2);
			context = this.adapter.mContext;
			AnimationManager.applyTransition((Activity) context, true,
					AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
			break;
		}
	}
}
