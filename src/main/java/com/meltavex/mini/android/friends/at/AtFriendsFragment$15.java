/*
 * Shows or hides the empty view on the UI thread for setEmptyViewVisible. It picks the message by
 * tab in the same way as the setEmpty runnable.
 */
package com.meltavex.mini.android.friends.at;

class AtFriendsFragment$15 implements Runnable {
    private boolean showEmpty;
    private AtFriendsFragment fragment;

    AtFriendsFragment$15(AtFriendsFragment atFriendsFragment, boolean z) {
        this.fragment = atFriendsFragment;
        this.showEmpty = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        // showEmpty is fixed when the runnable is built, not read from the fragment.
        if (this.showEmpty) {
            this.fragment.emptyErrorView.show(2131231235, this.fragment.currentTab == 2 ? 2131755551 : 2131756473);
        } else {
            this.fragment.emptyErrorView.hide();
        }
    }
}
