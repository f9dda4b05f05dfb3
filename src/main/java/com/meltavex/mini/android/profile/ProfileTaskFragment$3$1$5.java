/*
 * Handler for the live item's "领取" action, installed only once today's stored watch time reaches
 * 600000 ms. It sends the live reward claim, answered by ProfileTaskFragment$3$1$5$1.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ProfileTaskFragment$3$1$5 implements View.OnClickListener {
    final ProfileTaskFragment$3$1 parent;

    ProfileTaskFragment$3$1$5(final ProfileTaskFragment$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        ServiceProvider.receiveLiveReward(new ProfileTaskFragment$3$1$5$1(this),
                false);
    }
}
