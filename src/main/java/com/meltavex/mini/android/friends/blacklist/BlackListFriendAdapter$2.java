/*
 * Click handler for a row's remove container. It asks the adapter to send the server request that
 * removes the captured friend from the blacklist.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;

class BlackListFriendAdapter$2 implements View.OnClickListener {
    private BlackListFriendAdapter adapter;
    private BlackListFriendMode mode;

    BlackListFriendAdapter$2(BlackListFriendAdapter adapter, BlackListFriendMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        adapter.removeFromBlackList(mode);
    }
}
