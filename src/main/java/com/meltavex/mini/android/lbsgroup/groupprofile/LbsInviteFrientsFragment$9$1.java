/*
 * Leaves the invite page after a successful invite that followed group creation: it goes back
 * first, then opens the feed of the same group by groupId.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;

class LbsInviteFrientsFragment$9$1 implements Runnable {
    private LbsInviteFrientsFragment$9 outer;

    LbsInviteFrientsFragment$9$1(LbsInviteFrientsFragment$9 cf) {
        outer = cf;
    }

    @Override
    public void run() {
        outer.fragment.activity.goBack();
        LbsGroupFeedFragment.start(
                outer.fragment.activity, new LbsGroupFeedFragment$ParamsBuilder(
                        outer.fragment.groupId));
    }
}
