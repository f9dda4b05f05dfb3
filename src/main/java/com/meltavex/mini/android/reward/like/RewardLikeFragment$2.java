/*
 * Hands each row that the list view moves to its scrap heap to NewsfeedUtils.recycleView, so
 * recycled rows pass through it before they are bound again.
 */
package com.meltavex.mini.android.reward.like;

import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;

class RewardLikeFragment$2 implements AbsListView.RecyclerListener {
    private RewardLikeFragment fragment;

    RewardLikeFragment$2(RewardLikeFragment rewardLikeFragment) {
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        NewsfeedUtils.recycleView(view);
    }
}
