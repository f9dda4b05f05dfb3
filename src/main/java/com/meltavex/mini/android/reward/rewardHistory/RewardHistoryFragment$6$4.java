/*
 * Failure display for the first earnings page. It closes the progress dialog, hides the list and
 * content area, and shows a data-fetch-failed message in the empty text.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$6$4 implements Runnable {
    private RewardHistoryFragment$6 owner;
    RewardHistoryFragment$6$4(RewardHistoryFragment$6 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.fragment.dismissProgressDialog();
        this.owner.fragment.emptyText.setVisibility(View.VISIBLE);
        this.owner.fragment.contentLayout.setVisibility(View.GONE);
        this.owner.fragment.listView.setVisibility(View.GONE);
        this.owner.fragment.emptyText.setText("获取数据失败");

    }
}
