/*
 * Click handler for a row's avatar. It opens the profile of the captured friend through the
 * adapter's openUserProfile.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;

class BlackListFriendAdapter$1 implements View.OnClickListener {
    private BlackListFriendAdapter adapter;
    private BlackListFriendMode mode;

    BlackListFriendAdapter$1(BlackListFriendAdapter adapter, BlackListFriendMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        adapter.openUserProfile(mode);
    }
}
