/*
 * UI-thread step after cancelFollow succeeded. It lowers the follow count in VisitorIncSyncUtil by
 * one and sets the current tab's list again, so the row redraws showing the not-followed state.
 */
package com.meltavex.mini.android.reward.like;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;

class RewardLikeFragment$RewardLikeAdapter$3$2$1 implements Runnable {
    private RewardLikeFragment$RewardLikeAdapter$3$2 callback;

    RewardLikeFragment$RewardLikeAdapter$3$2$1(RewardLikeFragment$RewardLikeAdapter$3$2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() - 1);
        if (this.callback.clickListener.adapter.fragment.mType == 1) {
            this.callback.clickListener.adapter.fragment.adapter.setItems(this.callback.clickListener.adapter.fragment.myLikeItems);
        } else {
            this.callback.clickListener.adapter.fragment.adapter.setItems(this.callback.clickListener.adapter.fragment.likedItems);
        }
    }
}
