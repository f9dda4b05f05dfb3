/*
 * Shows the earnings rows that the callback has already appended. It closes the dialog, makes the
 * list and content visible, rebinds the adapter to likeList for the current mType and advances
 * likeOffset by pageStep.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$6$3 implements Runnable {
    private RewardHistoryFragment$6 owner;
    RewardHistoryFragment$6$3(RewardHistoryFragment$6 owner){
        this.owner = owner;
    }
    @Override
    public void run() {

        this.owner.fragment.dismissProgressDialog();
        this.owner.fragment.listView.setVisibility(View.VISIBLE);
        this.owner.fragment.contentLayout.setVisibility(View.VISIBLE);
        this.owner.fragment.adapter.updateData(this.owner.fragment.likeList, this.owner.fragment.mType);
        this.owner.fragment.likeOffset += this.owner.fragment.pageStep;
    }
}
