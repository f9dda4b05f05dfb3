/*
 * Click listener that opens the profile sub-info page for the loaded user and logs event "4".
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.info.ProfileSubInfoFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;

class UserFragment$12 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$12(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null profile or a uid of 0 means no user is loaded yet, so the click does nothing and
        // logs no event.
        if (this.fragment.profileModel != null && this.fragment.profileModel.uid != 0) {
            Bundle bundle = new Bundle();
            // ProfileSubInfoFragment receives the user under the keys "uid" and "name".
            bundle.putLong("uid", this.fragment.profileModel.uid);
            bundle.putString("name", this.fragment.profileModel.user_name);
            this.fragment.activity.pushFragment(ProfileSubInfoFragment.class, bundle, null);
            StatisticsManager.logEvent("4");
        }
    }
}
