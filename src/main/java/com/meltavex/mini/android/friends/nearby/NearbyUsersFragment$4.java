/*
 * Click handler that shows the clear-location view, stores the agreement as allowed and removes
 * the given view from its container. Only after that does it call loadData, so loading starts once
 * consent is saved.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;
import android.view.ViewGroup;

class NearbyUsersFragment$4 implements View.OnClickListener {
    private ViewGroup container;
    private NearbyUsersFragment fragment;
    private View view;

    NearbyUsersFragment$4(NearbyUsersFragment nearbyUsersFragment, ViewGroup viewGroup, View view) {
        this.fragment = nearbyUsersFragment;
        this.container = viewGroup;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.fragment.clearLocationView.setVisibility(View.VISIBLE);
        NearbyUsersFragment.saveAgreementAllowed(true);
        this.container.removeView(this.view);
        this.fragment.loadData();
    }
}
