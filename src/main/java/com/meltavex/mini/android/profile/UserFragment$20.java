/*
 * Click listener that starts a refresh only on the user's own profile and only while no refresh is
 * running, so two refreshes never overlap.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$20 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$20(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if ((!this.fragment.isRefreshing) && this.fragment.isOwnProfile) {
            this.fragment.refresh();
        }
    }
}
