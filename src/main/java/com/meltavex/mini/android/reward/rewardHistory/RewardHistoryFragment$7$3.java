/*
 * Handles a huodong_list array that is present but empty, with the same outcome as a missing one.
 * At activityOffset 0 the empty text replaces the list and content. Otherwise the existing rows
 * stay and the footer switches to the no-more-content text without a spinner.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$7$3 implements Runnable {
    private RewardHistoryFragment$7 owner;
    RewardHistoryFragment$7$3(RewardHistoryFragment$7 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        // 内容数量为空 判断当前是否有数据
        if (this.owner.fragment.activityOffset == 0) {
            this.owner.fragment.listView.setVisibility(View.GONE);
            this.owner.fragment.contentLayout.setVisibility(View.GONE);
            this.owner.fragment.emptyText.setVisibility(View.VISIBLE);
            this.owner.fragment.emptyText.setText("当前没有活动收益记录");
        } else {
            this.owner.fragment.listView.setVisibility(View.VISIBLE);
            this.owner.fragment.footerText.setText("无更多内容");
            this.owner.fragment.footerProgressBar.setVisibility(View.GONE);
        }
    }
}
