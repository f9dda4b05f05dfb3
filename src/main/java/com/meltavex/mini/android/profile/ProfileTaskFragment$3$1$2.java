/*
 * Handler for the bind-phone item's "领取" action. It requests the bind-phone reward from the server
 * and hands the reply to ProfileTaskFragment$3$1$2$1.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ProfileTaskFragment$3$1$2 implements View.OnClickListener {
    final ProfileTaskFragment$3$1 parent;

    ProfileTaskFragment$3$1$2(final ProfileTaskFragment$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        ServiceProvider.receiveBindPhoneReward(new ProfileTaskFragment$3$1$2$1(this), false);
    }
}
