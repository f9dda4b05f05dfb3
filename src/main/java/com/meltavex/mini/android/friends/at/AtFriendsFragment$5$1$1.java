/*
 * Posted to the UI thread after a frequent-friends response is parsed and sorted, to call
 * PinyinUtils.release.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.utils.PinyinUtils;

class AtFriendsFragment$5$1$1 implements Runnable {
    private AtFriendsFragment$5$1 response;

    AtFriendsFragment$5$1$1(AtFriendsFragment$5$1 atFriendsFragment$5$1) {
        this.response = atFriendsFragment$5$1;
    }

    @Override // java.lang.Runnable
    public void run() {
        PinyinUtils.release();
    }
}
