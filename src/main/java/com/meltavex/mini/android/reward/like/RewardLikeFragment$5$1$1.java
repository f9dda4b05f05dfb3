/*
 * Applies a successful relation check to one row on the UI thread. A pending follow application
 * marks the item as having a request. Otherwise the follow count in VisitorIncSyncUtil goes up by
 * one, and relationship becomes 3 for a friend or 2 for anyone else. Setting the current tab's
 * list again redraws the rows.
 */
package com.meltavex.mini.android.reward.like;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.relation.RelationStatus;

class RewardLikeFragment$5$1$1 implements Runnable {
    private RewardLikeFragment$5$1 parent;

    RewardLikeFragment$5$1$1(RewardLikeFragment$5$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.response.relationStatus == RelationStatus.APPLY_WATCH) {
            this.parent.response.item.hasRequest = true;
        } else {
            VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() + 1);
            this.parent.response.item.relationship = this.parent.isFriend ? 3 : 2;
        }
        if (this.parent.response.fragment.mType == 1) {
            this.parent.response.fragment.adapter.setItems(this.parent.response.fragment.myLikeItems);
        } else {
            this.parent.response.fragment.adapter.setItems(this.parent.response.fragment.likedItems);
        }
    }
}
