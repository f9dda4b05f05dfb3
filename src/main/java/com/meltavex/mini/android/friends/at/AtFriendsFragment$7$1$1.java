/*
 * Posted to the UI thread by the shared-friends response after friend_list is parsed, to call
 * PinyinUtils.release, which pairs with the init call in the tab 1 loader.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.utils.PinyinUtils;

class AtFriendsFragment$7$1$1 implements Runnable {
    private AtFriendsFragment$7$1 response;

    AtFriendsFragment$7$1$1(AtFriendsFragment$7$1 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        PinyinUtils.release();
    }
}
