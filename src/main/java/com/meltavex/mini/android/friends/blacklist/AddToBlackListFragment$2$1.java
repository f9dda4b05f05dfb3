/*
 * Posted when the soft keyboard hides. It makes the selected-friends bar visible again, which
 * undoes AddToBlackListFragment$2$2.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;

class AddToBlackListFragment$2$1 implements Runnable {
    private AddToBlackListFragment$2 callback;

    AddToBlackListFragment$2$1(AddToBlackListFragment$2 addToBlackListFragment$2) {
        this.callback = addToBlackListFragment$2;
    }

    @Override
    public void run() {
        this.callback.fragment.selectedBar.setVisibility(View.VISIBLE);
    }
}
