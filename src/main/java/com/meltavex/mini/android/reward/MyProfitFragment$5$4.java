/*
 * Finishes a non-empty activity-earnings page on the UI thread and makes the list visible again,
 * undoing an earlier empty state. offset grows by 20 per page. If earnings.size() falls below it,
 * e.g. 52 rows at offset 60, paging ends and the no-more footer shows.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

class MyProfitFragment$5$4 implements Runnable {
    private MyProfitFragment$5 owner;

    MyProfitFragment$5$4(MyProfitFragment$5 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.fragment.offset += 20;
        this.owner.fragment.listView.setVisibility(View.VISIBLE);
        if (this.owner.fragment.earnings.size() < this.owner.fragment.offset) {
            this.owner.fragment.setFooterVisible(false);
            if (this.owner.fragment.offset > 20) {
                this.owner.fragment.listView.setShowFooterNoMoreComments();
            }
        } else {
            this.owner.fragment.setFooterVisible(true);
            this.owner.fragment.listView.isLoadingMore = false;
        }
        this.owner.fragment.hideProgress();
        this.owner.fragment.listView.refreshComplete();
        this.owner.fragment.adapter.notifyDataSetChanged();
    }
}
