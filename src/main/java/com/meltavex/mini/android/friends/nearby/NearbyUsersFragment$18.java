package com.meltavex.mini.android.friends.nearby;

import android.view.View;

/**
 * Click handler that calls setFindFemale on the fragment, with no popup or title change of its
 * own.
 */
class NearbyUsersFragment$18 implements View.OnClickListener {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$18(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.setFindFemale();
    }
}
