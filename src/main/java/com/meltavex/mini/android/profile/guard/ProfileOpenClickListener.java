/*
 * Opens the profile of the row's uid when the whole row is tapped, using the host activity of the
 * adapter's fragment; the adapter sets a new listener on each bind.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;

import com.meltavex.mini.android.profile.oct.ProfileFragment2016;

class ProfileOpenClickListener implements View.OnClickListener {
    private GuardUserInfoMode mode;
    private GuardListAdapter adapter;

    ProfileOpenClickListener(GuardListAdapter adapter, GuardUserInfoMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    public void onClick(View view) {
        ProfileFragment2016.startProfileByUid(this.adapter.fragment.getHostActivity(), this.mode.uid);
    }
}
