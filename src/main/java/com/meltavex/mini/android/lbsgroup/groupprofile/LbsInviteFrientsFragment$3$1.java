/*
 * Runs on the UI thread with the members parsed by LbsInviteFrientsFragment$3. It replaces
 * friendList with a copy, drops people already in the target group and hands the sorted list to
 * the data holder. It then posts the screen reset, ends the pull-to-refresh animation and
 * dismisses the progress bar.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.friends.FriendItem;

import java.util.ArrayList;
import java.util.List;

class LbsInviteFrientsFragment$3$1 implements java.lang.Runnable {
    private List allFriends;
    private LbsInviteFrientsFragment$3 outer;

    LbsInviteFrientsFragment$3$1(LbsInviteFrientsFragment$3 cf, List allFriends) {
        outer = cf;
        this.allFriends = allFriends;
    }

    public void run() {
        outer.fragment.friendList = new ArrayList<FriendItem>(allFriends);
        outer.fragment.excludeMembers(outer.fragment.friendList);
        outer.fragment.dataHolder.setFriendsSorted(outer.fragment.friendList);
        outer.fragment.runOnUiThread(new LbsInviteFrientsFragment$12(outer.fragment));
        outer.fragment.layoutHolder.friendListView.refreshComplete();
        outer.fragment.dismissProgressBar();
    }
}
