/*
 * Displays the consume rows that the callback has already appended. It makes the list and content
 * visible, rebinds the adapter to consumeList for the current mType, then advances consumeOffset
 * by pageStep.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$8$4 implements Runnable {
    private RewardHistoryFragment$8 owner;
    RewardHistoryFragment$8$4(RewardHistoryFragment$8 owner){
        this.owner = owner;
    }
    @Override
    public void run() {

        this.owner.fragment.listView.setVisibility(View.VISIBLE);
        this.owner.fragment.contentLayout.setVisibility(View.VISIBLE);
        this.owner.fragment.adapter.updateData(this.owner.fragment.consumeList, this.owner.fragment.mType);

        // 偏移量递增
        this.owner.fragment.consumeOffset += this.owner.fragment.pageStep;
    }
}
