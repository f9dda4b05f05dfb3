/*
 * UI-thread step after the nearby-user reply. It copies the parsed users into friendList, removes
 * current group members and stores the sorted list in the data holder. It then posts the screen
 * reset, ends pull-to-refresh and dismisses the progress bar.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.friends.FriendItem;

import java.util.ArrayList;
import java.util.List;

class LbsInviteFrientsFragment$4$1 implements java.lang.Runnable {
    private List items;
    private LbsInviteFrientsFragment$4 outer;

    LbsInviteFrientsFragment$4$1(LbsInviteFrientsFragment$4 cf, List items) {
        outer = cf;
        this.items = items;
    }

    public void run() {
        outer.fragment.friendList = new ArrayList<FriendItem>(items);
        outer.fragment.excludeMembers(outer.fragment.friendList);
        outer.fragment.dataHolder.setFriendsSorted(outer.fragment.friendList);
        outer.fragment.runOnUiThread(new LbsInviteFrientsFragment$12(outer.fragment));

        outer.fragment.layoutHolder.friendListView.refreshComplete();
        outer.fragment.dismissProgressBar();
    }
}
