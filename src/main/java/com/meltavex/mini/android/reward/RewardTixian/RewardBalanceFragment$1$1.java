/*
 * Runnable that puts the reward count captured from the account response into the fragment's
 * balance text when run.
 */
package com.meltavex.mini.android.reward.RewardTixian;

class RewardBalanceFragment$1$1 implements Runnable {
    private RewardBalanceFragment$1 outer;

    RewardBalanceFragment$1$1(RewardBalanceFragment$1 o, String s) {
        this.outer = o;
        this.rewardCount = s;
    }

    private String rewardCount;

    @Override
    public void run() {
        outer.fragment.balanceText.setText("" + rewardCount);
    }
}
