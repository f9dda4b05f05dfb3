package com.meltavex.mini.android.friends.nearby;

import android.view.View;

/**
 * Click handler that calls setFindAll on the fragment, with no popup or title change of its own.
 */
class NearbyUsersFragment$19 implements View.OnClickListener {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$19(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.setFindAll();
    }
}
