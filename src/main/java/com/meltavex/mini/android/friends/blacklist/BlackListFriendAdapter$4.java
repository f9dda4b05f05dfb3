/*
 * Click listener attached to the whole row view. It keeps the captured friend, but its onClick
 * body is empty, so tapping the row itself triggers nothing.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;

class BlackListFriendAdapter$4 implements View.OnClickListener {
    private BlackListFriendAdapter adapter;
    private BlackListFriendMode mode;

    BlackListFriendAdapter$4(BlackListFriendAdapter adapter, BlackListFriendMode mode) {
        this.mode = mode;
    }

    private static void doNothing() {
    }

    @Override
    public void onClick(View view) {
    }
}
