/*
 * Queued first by the consume response callback to close the progress dialog on the UI thread.
 */
package com.meltavex.mini.android.reward.rewardHistory;

class RewardHistoryFragment$8$1 implements Runnable {
    private RewardHistoryFragment$8 owner;
    RewardHistoryFragment$8$1(RewardHistoryFragment$8 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.fragment.dismissProgressDialog();
    }

}
