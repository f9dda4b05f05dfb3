/*
 * Resets the screen on the UI thread after a failed reward request. The progress dialog and footer
 * are hidden, the list is told the load failed and stops its refresh animation, and the empty
 * layout shows a connection-failure message.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

class MyProfitFragment$3$3 implements Runnable {
    private MyProfitFragment$3 owner;

    MyProfitFragment$3$3(MyProfitFragment$3 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.fragment.hideProgress();
        this.owner.fragment.setFooterVisible(false);
        if (this.owner.fragment.listView != null) {
            this.owner.fragment.listView.notifyLoadFailed();
            this.owner.fragment.listView.refreshComplete();
        }
        this.owner.fragment.emptyLayout.setVisibility(View.VISIBLE);
        this.owner.fragment.emptyText.setText("网络连接失败");
        this.owner.fragment.listView.refreshComplete();
        this.owner.fragment.listView.setHideFooter();
    }
}
