/*
 * Queued first by the withdraw response callback. On the UI thread it closes the progress dialog
 * and hides the empty-state text before the outcome runnable runs.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$5$1 implements Runnable {
    private RewardHistoryFragment$5 owner;
    RewardHistoryFragment$5$1(RewardHistoryFragment$5 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.fragment.dismissProgressDialog();
        this.owner.fragment.emptyText.setVisibility(View.GONE);
    }

}
