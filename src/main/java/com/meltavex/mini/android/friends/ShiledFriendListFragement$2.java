/*
 * Keyboard callback that onViewCreated registers on the root FriendsFrameLayout. It toggles the
 * selected-friends bar by posting $2$2 (hide) or $2$1 (show) to the application handler, so the
 * change runs in a later message rather than inside the size-change callback.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.FriendsFrameLayout$OnSizeChangeCallBack;

class ShiledFriendListFragement$2 implements FriendsFrameLayout$OnSizeChangeCallBack {
    final ShiledFriendListFragement fragment;

    ShiledFriendListFragement$2(ShiledFriendListFragement fragement) {
        fragment = fragement;
    }

    @Override
    public final void onKeyboardShown() {
        RenrenApplication.getApplicationHandler().post(new ShiledFriendListFragement$2$2(this));
    }

    @Override
    public final void onKeyboardHidden() {
        RenrenApplication.getApplicationHandler().post(new ShiledFriendListFragement$2$1(this));
    }
}
