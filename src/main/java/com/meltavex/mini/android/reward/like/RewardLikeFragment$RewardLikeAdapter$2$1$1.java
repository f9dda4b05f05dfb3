/*
 * Runs on the UI thread after a follow from a row's action button succeeds. A pending follow
 * application sets hasRequest and redraws the current tab's list, which swaps the button for
 * followedView. Any other status raises the follow count by one and starts a detail request
 * through checkRelationFor. The response to that request, in RewardLikeFragment$5, then sets the
 * item's relationship and redraws the rows.
 */
package com.meltavex.mini.android.reward.like;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.relation.RelationStatus;

class RewardLikeFragment$RewardLikeAdapter$2$1$1 implements Runnable {
    private RewardLikeFragment$RewardLikeAdapter$2$1 callback;
    private RelationStatus relationStatus;

    RewardLikeFragment$RewardLikeAdapter$2$1$1(RewardLikeFragment$RewardLikeAdapter$2$1 callback, RelationStatus relationStatus) {
        this.callback = callback;
        this.relationStatus = relationStatus;
    }

    @Override
    public void run() {
        if (this.relationStatus == RelationStatus.APPLY_WATCH) {
            this.callback.clickListener.item.hasRequest = true;
            if (this.callback.clickListener.adapter.fragment.mType == 1) {
                this.callback.clickListener.adapter.fragment.adapter.setItems(this.callback.clickListener.adapter.fragment.myLikeItems);
                return;
            } else {
                this.callback.clickListener.adapter.fragment.adapter.setItems(this.callback.clickListener.adapter.fragment.likedItems);
                return;
            }
        } else {
            VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() + 1);
            RewardLikeFragment.checkRelationFor(this.callback.clickListener.adapter.fragment, this.callback.clickListener.item, this.relationStatus);
        }
    }
}
