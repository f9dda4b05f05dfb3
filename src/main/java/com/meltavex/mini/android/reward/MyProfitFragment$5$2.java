/*
 * Handles an activity-earnings reply with no huodong_list array. The first page hides the progress
 * dialog and replaces the list with the empty layout; a later page only hides the footer.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

class MyProfitFragment$5$2 implements Runnable {
    private MyProfitFragment$5 owner;

    MyProfitFragment$5$2(MyProfitFragment$5 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.fragment.offset == 0) {
            this.owner.fragment.hideProgress();
            this.owner.fragment.emptyText.setText("暂无活动收益");
            this.owner.fragment.emptyLayout.setVisibility(View.VISIBLE);
            this.owner.fragment.listView.setVisibility(View.GONE);
            return;
        }
        this.owner.fragment.setFooterVisible(false);
    }
}
