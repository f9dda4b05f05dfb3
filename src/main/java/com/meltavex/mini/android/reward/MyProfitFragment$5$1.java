/*
 * Shows totalEarnings, which the activity reply fills from total_reward_count, in the total label
 * on the UI thread. A null or empty value leaves the label's existing text.
 */
package com.meltavex.mini.android.reward;

import android.text.TextUtils;

class MyProfitFragment$5$1 implements Runnable {
    private MyProfitFragment$5 owner;

    MyProfitFragment$5$1(MyProfitFragment$5 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!TextUtils.isEmpty(this.owner.fragment.totalEarnings)) {
            this.owner.fragment.totalText.setText(this.owner.fragment.totalEarnings);
        }
    }
}
