/*
 * Finishes a non-empty like-earnings page on the UI thread, after the parsed rows were appended.
 * offset grows by 20, and a short page ends paging: for example, 35 rows against offset 40 hides
 * the footer, and the no-more footer appears because offset exceeds 20.
 */
package com.meltavex.mini.android.reward;

class MyProfitFragment$4$4 implements Runnable {
    private MyProfitFragment$4 owner;

    MyProfitFragment$4$4(MyProfitFragment$4 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.fragment.offset += 20;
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
