/*
 * Posted when the soft keyboard appears. It hides the selected-friends bar until
 * AddToBlackListFragment$2$1 shows it again.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;

class AddToBlackListFragment$2$2 implements Runnable {
    private AddToBlackListFragment$2 callback;

    AddToBlackListFragment$2$2(AddToBlackListFragment$2 addToBlackListFragment$2) {
        this.callback = addToBlackListFragment$2;
    }

    @Override
    public void run() {
        this.callback.fragment.selectedBar.setVisibility(View.GONE);
    }
}
