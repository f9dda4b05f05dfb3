/*
 * Handles an earnings response with no earnings_list array. It closes the progress dialog itself,
 * because the earnings callback queues no separate dismiss runnable. At likeOffset 0 the
 * no-earnings text replaces the list and content; otherwise the footer switches to no more
 * content.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.view.View;

class RewardHistoryFragment$6$1 implements Runnable{
    private RewardHistoryFragment$6 owner;
    RewardHistoryFragment$6$1(RewardHistoryFragment$6 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        // 内容为空 判断当前是否有其他的数据
        this.owner.fragment.dismissProgressDialog();
        if (this.owner.fragment.likeOffset == 0) {
            this.owner.fragment.listView.setVisibility(View.GONE);
            this.owner.fragment.contentLayout.setVisibility(View.GONE);
            this.owner.fragment.emptyText.setVisibility(View.VISIBLE);
            this.owner.fragment.emptyText.setText("当前没有人气收益记录");
        } else {
            this.owner.fragment.listView.setVisibility(View.VISIBLE);
            this.owner.fragment.footerText.setText("无更多内容");
            this.owner.fragment.footerProgressBar.setVisibility(View.GONE);
        }
    }
}
