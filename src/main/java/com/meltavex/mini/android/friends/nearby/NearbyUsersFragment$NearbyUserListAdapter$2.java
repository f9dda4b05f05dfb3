/*
 * Click handler for a row's photo strip container; it forwards the row's user to the fragment's
 * onUserClicked. A new one is made on each bind and holds the user for that position.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

import com.meltavex.mini.android.friends.nearby.data.NearbyUserData;

class NearbyUsersFragment$NearbyUserListAdapter$2 implements View.OnClickListener {
    private NearbyUsersFragment$NearbyUserListAdapter adapter;
    private NearbyUserData user;

    NearbyUsersFragment$NearbyUserListAdapter$2(NearbyUsersFragment$NearbyUserListAdapter adapter,
    		NearbyUserData user) {
    	this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.onUserClicked(this.user);
    }

}
