/*
 * Posted by updateListOnUiThread after the data changes. It redraws the friend list from
 * dataHolder, closes the progress bar if it is showing, and then calls updateSectionChars.
 */
package com.meltavex.mini.android.friends.blacklist;

class AddToBlackListFragment$6 implements Runnable {
    private AddToBlackListFragment fragment;

    AddToBlackListFragment$6(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
    }

    @Override
    public void run() {
        this.fragment.friendAdapter.refreshData();
        if (this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
        this.fragment.updateSectionChars();
    }
}
