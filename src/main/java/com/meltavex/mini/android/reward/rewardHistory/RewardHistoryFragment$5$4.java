/*
 * Shows the withdraw rows that the response callback has already appended. It makes the list and
 * content visible, rebinds the adapter to withdrawList for the current mType, then advances
 * withdrawOffset by pageStep for the next request.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$5$4 implements Runnable {
    private RewardHistoryFragment$5 owner;
    RewardHistoryFragment$5$4(RewardHistoryFragment$5 owner){
        this.owner = owner;
    }
    @Override
    public void run() {

        this.owner.fragment.listView.setVisibility(View.VISIBLE);
        this.owner.fragment.contentLayout.setVisibility(View.VISIBLE);
        this.owner.fragment.adapter.updateData(this.owner.fragment.withdrawList, this.owner.fragment.mType);
        // 偏移量递增
        this.owner.fragment.withdrawOffset += this.owner.fragment.pageStep;
    }
}
