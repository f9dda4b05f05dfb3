/*
 * Opens the group page of a user tapped in the nearby list by mapping the tapped row to an entry
 * of the fragment's headerUsers list.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;

class FindOtherSchoolFriendsFragment$1 implements AdapterView.OnItemClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$1(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView == this.fragment.nearbyListView) {
            // Subtracting the header count turns the adapter position into an index in
            // headerUsers. For example, with one header view, position 3 gives index 2. Taps on
            // header rows give a negative index and are ignored, as are indexes past the list's
            // end.
            int headerViewsCount = position - this.fragment.nearbyListView.getHeaderViewsCount();
            // The slot at listMode holds a placeholder, not a user.
            if (headerViewsCount >= 0 && headerViewsCount < this.fragment.headerUsers.size() && headerViewsCount != FindOtherSchoolFriendsFragment.listMode) {
                NearbyUserData nearbyUserData = this.fragment.headerUsers.get(headerViewsCount);
                UserGroupsFragmentMini.start(this.fragment.getHostActivity(), nearbyUserData.id, nearbyUserData.name, nearbyUserData.headUrl);
            }
        }
    }
}
