/*
 * Click handler that submits an operation log event with key Al and action Aa, then opens
 * LikeRankingFragment through the base activity.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.like.likeRanking.LikeRankingFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class NewsfeedContentFragment$39 implements View.OnClickListener {

    private NewsfeedContentFragment newsfeedContentFragment2;

    NewsfeedContentFragment$39(NewsfeedContentFragment newsfeedContentFragment) {
	this.newsfeedContentFragment2 = newsfeedContentFragment;

    }

    @Override
    public void onClick(View v) {
	// The event is submitted before navigation, so the click is logged even if opening the
	// fragment throws.
	OpLog.forKey("Al").action("Aa").submit();
	newsfeedContentFragment2.getBaseActivity().startFragment(
				LikeRankingFragment.class, null, null);
    }

}
