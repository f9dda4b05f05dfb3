/*
 * Handler for the short-video item's "领取" action, installed only once five or more ids are stored
 * for today. It sends the reward claim, answered by ProfileTaskFragment$3$1$9$1.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ProfileTaskFragment$3$1$9 implements View.OnClickListener {
    final ProfileTaskFragment$3$1 parent;

    ProfileTaskFragment$3$1$9(final ProfileTaskFragment$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        ServiceProvider.receiveShortVideoReward(new ProfileTaskFragment$3$1$9$1(this),
                false);
    }
}
