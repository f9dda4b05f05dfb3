/*
 * Runnable that copies the fragment's balance field into its balance text, reading the field when
 * run, not when built.
 */
package com.meltavex.mini.android.reward.RewardTixian;

class RewardBalanceFragment$2$1 implements Runnable {
    private RewardBalanceFragment$2 outer;

    RewardBalanceFragment$2$1(RewardBalanceFragment$2 o) {
        this.outer = o;
    }

    @Override
    public void run() {
        outer.fragment.balanceText.setText(outer.fragment.balance);
    }
}
