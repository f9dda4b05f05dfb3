/*
 * Failure display for the first consume page, run on the UI thread. It shows a data-fetch-failed
 * message in the empty text and hides the list and content area.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$8$5 implements Runnable {
    private RewardHistoryFragment$8 owner;
    RewardHistoryFragment$8$5(RewardHistoryFragment$8 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.fragment.emptyText.setVisibility(View.VISIBLE);
        this.owner.fragment.contentLayout.setVisibility(View.GONE);
        this.owner.fragment.listView.setVisibility(View.GONE);
        this.owner.fragment.emptyText.setText("获取数据失败");
    }
}
