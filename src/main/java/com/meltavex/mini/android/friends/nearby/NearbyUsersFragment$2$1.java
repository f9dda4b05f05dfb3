/*
 * UI-thread step that runs when jumpToGroupFeed is set after a successful reply. It pops the
 * current fragment first, then starts the group feed fragment for the fragment's groupId on the
 * same host activity.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;

class NearbyUsersFragment$2$1 implements Runnable {
    private NearbyUsersFragment$2 owner;

    NearbyUsersFragment$2$1(NearbyUsersFragment$2 nearbyUsersFragment$2) {
        this.owner = nearbyUsersFragment$2;
    }

    @Override
    public void run() {
        this.owner.fragment.getHostActivity().popFragment();
        LbsGroupFeedFragment.start(this.owner.fragment.getHostActivity(), new LbsGroupFeedFragment$ParamsBuilder(this.owner.fragment.groupId));
    }
}
