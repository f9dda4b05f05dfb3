/*
 * Shows or hides the empty/error view on the UI thread, depending on showError. hideEmptyErrorView
 * always passes false, so from there it only hides the view.
 */
package com.meltavex.mini.android.friends.blacklist;

class AddToBlackListFragment$9 implements Runnable {
    private boolean showError;
    private AddToBlackListFragment fragment;

    AddToBlackListFragment$9(AddToBlackListFragment addToBlackListFragment, boolean z) {
        this.fragment = addToBlackListFragment;
        this.showError = z;
    }

    @Override
    public void run() {
        if (this.showError) {
            this.fragment.emptyErrorView.show(2131231235, 2131756475);
        } else {
            this.fragment.emptyErrorView.hide();
        }
    }
}
