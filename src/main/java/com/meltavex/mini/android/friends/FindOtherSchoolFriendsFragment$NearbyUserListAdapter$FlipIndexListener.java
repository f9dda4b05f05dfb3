/*
 * Keeps the flip row's indicator in step with the flip layout: when the shown index changes,
 * classArrow gets the tabIconIds background at that index, so the index must stay within that
 * array.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.view.FlipSchoolWanderingLayout;

class FindOtherSchoolFriendsFragment$NearbyUserListAdapter$FlipIndexListener implements
        FlipSchoolWanderingLayout.OnAdFlipListener {
    private FindOtherSchoolFriendsFragment$NearbyUserListAdapter adapter;
    
    FindOtherSchoolFriendsFragment$NearbyUserListAdapter$FlipIndexListener(FindOtherSchoolFriendsFragment$NearbyUserListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onIndexChanged(int index) {
        adapter.fragment.classArrow.setBackgroundResource(FindOtherSchoolFriendsFragment.tabIconIds[index]);
    }
}
