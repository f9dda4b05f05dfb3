/*
 * Requests the first page of 50 recommended friends, with the same arguments as
 * requestRecommendFriends, and routes the reply to NoviceTaskAddFriend$6 for the same fragment.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.service.ServiceProvider;

class NoviceTaskAddFriend$8$1 implements Runnable {

    private NoviceTaskAddFriend$8 outer;


    NoviceTaskAddFriend$8$1(NoviceTaskAddFriend$8 noviceTaskAddFriend$8) {
        this.outer = noviceTaskAddFriend$8;
    }

    @Override
    public void run() {
        ServiceProvider.getRecommendFriends(255000000L, 255000000L, "", 0L, "", 1, 50, "3",
                new NoviceTaskAddFriend$6(outer.friend));
    }
}
