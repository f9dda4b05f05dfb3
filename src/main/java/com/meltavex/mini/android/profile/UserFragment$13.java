/*
 * Click listener that opens the album page for the loaded user.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;

class UserFragment$13 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$13(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Event "6" is logged before the load check, so a click that only shows the loading toast
        // is counted too.
        StatisticsManager.logEvent("6");
        // Until the first profile load is done, a toast is shown and no page opens. This is the
        // only guard before profileModel is read.
        if (!this.fragment.isFirstLoad) {
            Methods.showToast(UserFragment.getString(R.string.profile_loading), false);
            return;
        }
        Bundle bundle = new Bundle();
        // ProfileAlbumFragment takes the same "uid" and "name" keys as the sub-info page.
        bundle.putLong("uid", this.fragment.profileModel.uid);
        bundle.putString("name", this.fragment.profileModel.user_name);
        this.fragment.activity.pushFragment(ProfileAlbumFragment.class, bundle, null);
    }
}
