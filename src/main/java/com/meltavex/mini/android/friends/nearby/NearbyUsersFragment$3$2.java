/*
 * Positive-button handler of the clear-location dialog. It clears the saved locate info and then
 * calls the fragment's access$9000 helper. It leaves the agreement flag alone and does not close
 * the fragment.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

class NearbyUsersFragment$3$2 implements View.OnClickListener {
    private NearbyUsersFragment$3 owner;

    NearbyUsersFragment$3$2(NearbyUsersFragment$3 nearbyUsersFragment$3) {
        this.owner = nearbyUsersFragment$3;
    }

    @Override
    public void onClick(View view) {
        NearbyUsersFragment.clearLocateInfo();
        NearbyUsersFragment.access$9000(this.owner.fragment);
    }
}
