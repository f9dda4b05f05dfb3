/*
 * Handles a like-earnings reply with no earnings_list array. On the first page it hides the
 * progress dialog and replaces the list with the empty layout; on later pages it only hides the
 * footer.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

class MyProfitFragment$4$2 implements Runnable {
    private MyProfitFragment$4 owner;

    MyProfitFragment$4$2(MyProfitFragment$4 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.fragment.offset == 0) {
            this.owner.fragment.hideProgress();
            this.owner.fragment.emptyText.setText("暂无人气收益");
            this.owner.fragment.emptyLayout.setVisibility(View.VISIBLE);
            this.owner.fragment.listView.setVisibility(View.GONE);
            return;
        }
        this.owner.fragment.setFooterVisible(false);
    }
}
