/*
 * Click listener on the feed entry. It opens ProfileSubForOtherFragment inside TerminalIAcitvity
 * and passes the viewed user's name, uid and whole model in a Bundle.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileGuestLayout$12
        implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$12(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View v) {
        // Without a loaded model there is nothing to pass, so the click does nothing.
        if (guestLayout.profileModel == null)
            return;

        Bundle args = new Bundle();
        args.putString("type", "profile_minifeed");
        args.putString("name", guestLayout.profileModel.user_name);
        args.putLong("uid", guestLayout.profileModel.uid);
        // The model goes in as a Serializable, so ProfileModel has to stay serializable for this
        // call to compile.
        args.putSerializable("model", guestLayout.profileModel);
        args.putBoolean("isOther", true);

        TerminalIAcitvity.startFragment(guestLayout.mContext, ProfileSubForOtherFragment.class, args);
    }
}
