/*
 * Click handler for a row's remove button. It sends the same blacklist removal request as the
 * container handler, for the captured friend.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;

class BlackListFriendAdapter$3 implements View.OnClickListener {
    private BlackListFriendAdapter adapter;
    private BlackListFriendMode mode;

    BlackListFriendAdapter$3(BlackListFriendAdapter adapter, BlackListFriendMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        adapter.removeFromBlackList(mode);
    }
}
