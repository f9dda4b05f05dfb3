/*
 * Handler for the first-pay item's "领取" action. It asks the server to claim the first-pay reward
 * and passes the reply to ProfileTaskFragment$3$1$13$1.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ProfileTaskFragment$3$1$13 implements View.OnClickListener {
    final ProfileTaskFragment$3$1 parent;

    ProfileTaskFragment$3$1$13(final ProfileTaskFragment$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        ServiceProvider.receiveFirstPayReward(new ProfileTaskFragment$3$1$13$1(this), false);
    }
}
