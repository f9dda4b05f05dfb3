/*
 * Displays the activity rows that the callback has already appended. It makes the list and content
 * visible, rebinds the adapter to activityList for the current mType, then advances activityOffset
 * by pageStep so the next request starts after this page.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$7$4 implements Runnable {
    private RewardHistoryFragment$7 owner;
    RewardHistoryFragment$7$4(RewardHistoryFragment$7 owner){
        this.owner = owner;
    }
    @Override
    public void run() {

        this.owner.fragment.listView.setVisibility(View.VISIBLE);
        this.owner.fragment.contentLayout.setVisibility(View.VISIBLE);
        this.owner.fragment.adapter.updateData(this.owner.fragment.activityList, this.owner.fragment.mType);

        // 偏移量递增
        this.owner.fragment.activityOffset += this.owner.fragment.pageStep;
    }
}
