/*
 * Click handler that, only on the user's own profile, starts IndividualityID with the fragment's
 * user id, the profile's specificId and its live VIP state.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class ProfileInfo2016Fragment$8 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$8(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.fragment.isMe) {
            IndividualityID.start(this.fragment.getHostActivity(), Long.valueOf(this.fragment.userId), this.fragment.profileModel.specificId, this.fragment.liveVipState);
        }
    }
}
