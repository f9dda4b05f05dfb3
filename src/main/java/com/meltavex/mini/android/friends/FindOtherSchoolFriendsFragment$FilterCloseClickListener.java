/*
 * Handles a filter close click in a fixed order: the fragment's filters are reset, a false value
 * is saved for the nearby agreement, and the filter button is removed from the layout with GONE.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class FindOtherSchoolFriendsFragment$FilterCloseClickListener implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;
    
    FindOtherSchoolFriendsFragment$FilterCloseClickListener(FindOtherSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        FindOtherSchoolFriendsFragment.resetFilters(fragment);
        FindOtherSchoolFriendsFragment.saveAllowNearbyAgreement(false);
        fragment.filterButton.setVisibility(View.GONE);
    }
}
