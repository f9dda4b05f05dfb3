/*
 * Posted to the UI thread by setFooterVisible to toggle the list footer. Showing the footer also
 * clears isLoadingMore so the list can ask for another page; hiding it leaves that flag alone.
 * Does nothing once listView is null.
 */
package com.meltavex.mini.android.reward;

class MyProfitFragment$2 implements Runnable {
    private MyProfitFragment fragment;
    private boolean showFooter;

    MyProfitFragment$2(MyProfitFragment myProfitFragment, boolean showFooter) {
        this.fragment = myProfitFragment;
        this.showFooter = showFooter;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.fragment.listView == null) {
            return;
        }
        if (this.showFooter) {
            this.fragment.listView.setShowFooter();
            this.fragment.listView.isLoadingMore = false;
            return;
        }
        if (!this.showFooter) {
            this.fragment.listView.setHideFooter();
        }
    }
}
