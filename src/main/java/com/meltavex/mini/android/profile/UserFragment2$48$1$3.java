/*
 * Click handler for the whole group row. It opens the group feed screen for the group id held by
 * the enclosing runnable, with OTHERS_PROFILE_GROUP recorded as the way the group was entered.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.StatisticsEnum$EnterGroupProfile;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;

class UserFragment2$48$1$3 implements View.OnClickListener {
    private UserFragment2$48$1 owner;

    UserFragment2$48$1$3(UserFragment2$48$1 owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LbsGroupFeedFragment$ParamsBuilder paramsBuilder = new LbsGroupFeedFragment$ParamsBuilder(this.owner.groupId);
        // The enter way must be set on the builder before start is called, because start receives
        // the builder as the only description of the screen to open.
        paramsBuilder.setEnterWay(StatisticsEnum$EnterGroupProfile.OTHERS_PROFILE_GROUP);
        LbsGroupFeedFragment.start(this.owner.owner.fragment.activity, paramsBuilder);
    }
}
