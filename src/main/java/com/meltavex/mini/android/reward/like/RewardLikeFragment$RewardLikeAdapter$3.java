/*
 * Positive-button listener of the unfollow dialog for one row; userId is the uid that
 * confirmUnfollow received.
 */
package com.meltavex.mini.android.reward.like;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;

class RewardLikeFragment$RewardLikeAdapter$3 implements View.OnClickListener {
    final RewardLikeFragment$RewardLikeAdapter adapter;
    final RewardLikeItem item;
    private long userId;

    RewardLikeFragment$RewardLikeAdapter$3(RewardLikeFragment$RewardLikeAdapter adapter, RewardLikeItem rewardLikeItem, long userId) {
        this.adapter = adapter;
        this.item = rewardLikeItem;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        // Outside follow mode, a mutual relation (3) is removed with removeRelation on the item's
        // uid, which matches the dialog message chosen for that case. Every other case cancels the
        // follow on userId, and each path has its own success callback.
        if (!SettingManager.getInstance().isFollowMode() && this.item.relationship == 3) {
            RelationUtils.removeRelation(this.item.uid, SettingManager.getInstance().isFollowMode(), true, true, new RewardLikeFragment$RewardLikeAdapter$3$1(this));
            return;
        }
        RelationUtils.cancelFollow(this.userId, true, new RewardLikeFragment$RewardLikeAdapter$3$2(this));
    }
}
