/*
 * Shows the empty/error view with fixed image and text resources. setEmpty posts it after a failed
 * friend-list load.
 */
package com.meltavex.mini.android.friends.blacklist;

class AddToBlackListFragment$8 implements Runnable {
    private AddToBlackListFragment fragment;

    AddToBlackListFragment$8(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
    }

    @Override
    public void run() {
        this.fragment.emptyErrorView.show(2131231235, 2131756475);
    }
}
