/*
 * Handles an empty earnings_list. On the first page the progress dialog is hidden and the empty
 * layout replaces the list; on a later page only the footer is hidden, so earlier rows stay on
 * screen.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

class MyProfitFragment$4$3 implements Runnable {
    private MyProfitFragment$4 owner;

    MyProfitFragment$4$3(MyProfitFragment$4 owner) {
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
