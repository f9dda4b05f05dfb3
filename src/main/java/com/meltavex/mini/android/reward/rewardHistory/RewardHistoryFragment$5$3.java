/*
 * Covers a withdraw response whose rewardList array is present but empty, with the same outcome as
 * a missing array. At offset 0 the empty text replaces the list and content. Otherwise the footer
 * switches to the no-more-content text and its spinner is hidden.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$5$3 implements Runnable {
    private RewardHistoryFragment$5 owner;
    RewardHistoryFragment$5$3(RewardHistoryFragment$5 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        // 内容数量为空 判断当前是否有数据
        if (this.owner.fragment.withdrawOffset == 0) {
            this.owner.fragment.listView.setVisibility(View.GONE);
            this.owner.fragment.contentLayout.setVisibility(View.GONE);
            this.owner.fragment.emptyText.setVisibility(View.VISIBLE);
            this.owner.fragment.emptyText.setText("当前没有提现记录");
        } else {
            this.owner.fragment.listView.setVisibility(View.VISIBLE);
            this.owner.fragment.footerText.setText("无更多内容");
            this.owner.fragment.footerProgressBar.setVisibility(View.GONE);
        }
    }
}
