package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.profile.info.ProfileInfoFragment;

class ProfileHeaderLayout$3 implements View.OnClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$3(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Does nothing until a profile is loaded. Opens the info page with the profile's uid,
        // specificId and name.
        if (this.layout.profileModel != null) {
            ProfileInfoFragment.startProfileActivityWithSource(this.layout.mContext, this.layout.profileModel.uid, this.layout.profileModel.specificId, this.layout.profileModel.user_name, null, "prof");
        }
    }
}
