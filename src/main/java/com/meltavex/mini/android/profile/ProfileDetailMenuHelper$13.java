/*
 * "Yes" button of the delete-friend confirmation dialog built in onItemClick. It starts the delete
 * request for the profile's user.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

class ProfileDetailMenuHelper$13 implements View.OnClickListener {
    private ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$13(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public void onClick(View v) {
        // Message 18 reaches the handler's default branch, which returns without action.
        this.helper.mHandler.sendEmptyMessage(18);
        INetResponse iNetResponse = new ProfileDetailMenuHelper$16(this.helper);
        // ProfileDetailMenuHelper$16 receives the reply and updates the model, local cache and
        // buttons.
        ServiceProvider.deleteFriend(this.helper.profileModel.uid, iNetResponse, false);
    }
}
