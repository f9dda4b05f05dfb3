/*
 * Click listener that opens the visitor list for the loaded user.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class UserFragment$22 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$22(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // It is blocked by the same first-load check as the other profile pages.
        if (!this.fragment.isFirstLoad) {
            Methods.showToast(UserFragment.getString(R.string.profile_loading), false);
        } else {
            Bundle bundle = new Bundle();
            // ProfileVisitorFragment receives "uid" and the visitor count under "count", so it can
            // show the total without fetching it first.
            bundle.putLong("uid", this.fragment.profileModel.uid);
            bundle.putInt("count", this.fragment.profileModel.visitorCount);
            this.fragment.activity.pushFragment(ProfileVisitorFragment.class, bundle, null);
        }
    }
}
