/*
 * Posted to the UI thread by the page-list response once page_list is parsed, to call
 * PinyinUtils.release.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.utils.PinyinUtils;

class AtFriendsFragment$6$1$1 implements Runnable {
    private AtFriendsFragment$6$1 response;

    AtFriendsFragment$6$1$1(AtFriendsFragment$6$1 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        PinyinUtils.release();
    }
}
