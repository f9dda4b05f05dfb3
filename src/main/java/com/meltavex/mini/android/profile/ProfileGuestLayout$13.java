/*
 * Click listener on the fans group entry. It opens LbsGroupFeedFragment for
 * profileModel.fansGroupId, with fromChat set to false.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;

class ProfileGuestLayout$13
        implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$13(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View v) {

        // The builder is keyed by the group id from profileModel. bindFansGroup attaches this
        // listener only after it has checked that this id is positive.
        LbsGroupFeedFragment$ParamsBuilder paramsBuilder = new LbsGroupFeedFragment$ParamsBuilder(guestLayout.profileModel.fansGroupId);

        paramsBuilder.fromChat = false;

        LbsGroupFeedFragment.start(guestLayout.mContext, paramsBuilder);

    }
}
