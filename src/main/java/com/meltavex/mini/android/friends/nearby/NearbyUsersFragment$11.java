/*
 * Click handler that clears the saved location, stores the agreement as not allowed, hides the
 * clear-location view, calls the fragment's access$9000 helper, shows a short toast and pops the
 * fragment.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class NearbyUsersFragment$11 implements View.OnClickListener {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$11(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void onClick(View view) {
        NearbyUsersFragment.clearLocateInfo();
        NearbyUsersFragment.saveAgreementAllowed(false);
        this.fragment.clearLocationView.setVisibility(View.GONE);
        NearbyUsersFragment.access$9000(this.fragment);
        Methods.showToast("已清除我的地理位置", false);
        this.fragment.getHostActivity().popFragment();
    }
}
