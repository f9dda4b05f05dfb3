/*
 * Handles a failed activity-earnings request on the UI thread. It dismisses the progress dialog,
 * stops the refresh animation, hides the footer and shows the empty layout with a
 * connection-failure message.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

class MyProfitFragment$5$5 implements Runnable {
    private MyProfitFragment$5 owner;

    MyProfitFragment$5$5(MyProfitFragment$5 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.fragment.hideProgress();
        this.owner.fragment.listView.refreshComplete();
        this.owner.fragment.listView.setHideFooter();
        this.owner.fragment.emptyLayout.setVisibility(View.VISIBLE);
        this.owner.fragment.emptyText.setText("网络连接失败");
    }
}
