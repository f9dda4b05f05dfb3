/*
 * Shown on the UI thread when the first reward page fails. It hides the list and the content area
 * and replaces them with a data-fetch-failed message in the empty text.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$4$3 implements Runnable {
    private RewardHistoryFragment$4 owner;
    RewardHistoryFragment$4$3(RewardHistoryFragment$4 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.fragment.listView.setVisibility(View.GONE);
        this.owner.fragment.contentLayout.setVisibility(View.GONE);
        this.owner.fragment.emptyText.setVisibility(View.VISIBLE);
        this.owner.fragment.emptyText.setText("获取数据失败");

    }
}
