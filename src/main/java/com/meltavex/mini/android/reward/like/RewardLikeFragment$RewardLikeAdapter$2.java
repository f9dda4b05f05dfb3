/*
 * Click listener for a row's action button, created on each bind with the item and its position.
 */
package com.meltavex.mini.android.reward.like;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;

class RewardLikeFragment$RewardLikeAdapter$2 implements View.OnClickListener {
    final RewardLikeFragment$RewardLikeAdapter adapter;
    final RewardLikeItem item;
    private int position;

    RewardLikeFragment$RewardLikeAdapter$2(RewardLikeFragment$RewardLikeAdapter adapter, RewardLikeItem rewardLikeItem, int position) {
        this.adapter = adapter;
        this.item = rewardLikeItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Relationship 3 and 2 are the followed states, so undoing them asks for confirmation
        // first. Relationship 1 follows at once, and any other value does nothing.
        if (this.item.relationship == 3 || this.item.relationship == 2) {
            RewardLikeFragment$RewardLikeAdapter.confirmUnfollow(this.adapter, this.item.uid, this.item, this.position);
        } else if (this.item.relationship == 1) {
            // The follow result comes back in RewardLikeFragment$RewardLikeAdapter$2$1.
            RelationUtils.follow(this.adapter.activity, this.item.uid, true, new RewardLikeFragment$RewardLikeAdapter$2$1(this), "3G_ANDROID_PROFILE");
        }
    }
}
