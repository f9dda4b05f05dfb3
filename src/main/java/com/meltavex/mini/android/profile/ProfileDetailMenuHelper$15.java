/*
 * "Yes" button of the add-to-blacklist confirmation dialog. It sends the blacklist request for the
 * profile's user.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ProfileDetailMenuHelper$15 implements View.OnClickListener {
    private ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$15(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public void onClick(View v) {
        this.helper.mHandler.sendEmptyMessage(18);
        // The uid is sent as a decimal string. ProfileDetailMenuHelper$17 receives the reply.
        ServiceProvider.addToBlacklist(new ProfileDetailMenuHelper$17(this.helper), String.valueOf(this.helper.profileModel.uid), false);
    }
}
