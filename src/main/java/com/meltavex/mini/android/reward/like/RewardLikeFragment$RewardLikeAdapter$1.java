/*
 * Row click listener that opens the profile of the row's user, using that item's uid and userName
 * and the adapter's context. getView creates a new one on each bind, so a recycled row points at
 * the item it now shows.
 */
package com.meltavex.mini.android.reward.like;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class RewardLikeFragment$RewardLikeAdapter$1 implements View.OnClickListener {
    private RewardLikeFragment$RewardLikeAdapter adapter;
    private RewardLikeItem item;

    RewardLikeFragment$RewardLikeAdapter$1(RewardLikeFragment$RewardLikeAdapter adapter, RewardLikeItem rewardLikeItem) {
        this.adapter = adapter;
        this.item = rewardLikeItem;
    }

    @Override
    public void onClick(View view) {
        UserFragment2.startProfileWithName(this.adapter.mContext, this.item.uid, this.item.userName);
    }
}
