/*
 * Task that sets one item's request state to 1 and refreshes the adapter so that row is redrawn.
 */
package com.meltavex.mini.android.loginfree;

class RecommendAdapter$3 implements Runnable {
    private RecommendAdapter adapter;
    private LoginFreeItem item;

    RecommendAdapter$3(RecommendAdapter recommendAdapter, LoginFreeItem loginFreeItem) {
        this.adapter = recommendAdapter;
        this.item = loginFreeItem;
    }

    public void run() {
        this.item.requestState = 1;
        this.adapter.notifyDataSetChanged();
    }
}
