/*
 * Queued first by the activity response callback to close the progress dialog on the UI thread.
 */
package com.meltavex.mini.android.reward.rewardHistory;

class RewardHistoryFragment$7$1 implements Runnable {
    private RewardHistoryFragment$7 owner;
    RewardHistoryFragment$7$1(RewardHistoryFragment$7 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.fragment.dismissProgressDialog();
    }

}
