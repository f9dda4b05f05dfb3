/*
 * Queued on the UI thread ahead of the reward data or failure runnable. It closes the progress
 * dialog and hides the empty-state text.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$4$1 implements Runnable {
    private RewardHistoryFragment$4 owner;
    RewardHistoryFragment$4$1(RewardHistoryFragment$4 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.fragment.dismissProgressDialog();
        this.owner.fragment.emptyText.setVisibility(View.GONE);
    }

}
