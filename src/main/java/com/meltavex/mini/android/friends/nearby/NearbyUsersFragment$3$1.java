/*
 * Click listener for the clear-location dialog's negative button; its onClick takes no action of
 * its own.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

class NearbyUsersFragment$3$1 implements View.OnClickListener {
    private NearbyUsersFragment$3 owner;

    NearbyUsersFragment$3$1(NearbyUsersFragment$3 nearbyUsersFragment$3) {
    }

    @Override
    public void onClick(View view) {
    }
}
