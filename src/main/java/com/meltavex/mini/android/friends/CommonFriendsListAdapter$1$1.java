/*
 * Runnable that refreshes the common friends adapter; the relation-change listener posts it to the
 * UI thread after it changes an item's status.
 */
package com.meltavex.mini.android.friends;

final class CommonFriendsListAdapter$1$1 implements Runnable {
    private CommonFriendsListAdapter$1 outer;

    CommonFriendsListAdapter$1$1(CommonFriendsListAdapter$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.adapter.notifyDataSetChanged();
    }
}
