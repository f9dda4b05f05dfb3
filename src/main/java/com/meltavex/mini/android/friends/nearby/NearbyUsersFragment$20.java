/*
 * Click handler that calls clearLocationInfoAndExit on the fragment, the same action as option 3
 * of the popup filter handler.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

class NearbyUsersFragment$20 implements View.OnClickListener {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$20(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.clearLocationInfoAndExit();
    }
}
