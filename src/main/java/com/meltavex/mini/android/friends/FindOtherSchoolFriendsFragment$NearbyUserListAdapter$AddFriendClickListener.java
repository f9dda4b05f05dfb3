/*
 * On click, opens the add-friend screen from the host activity of the adapter's fragment. The
 * adapter sets it on the add_friend view of the flip row.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class FindOtherSchoolFriendsFragment$NearbyUserListAdapter$AddFriendClickListener implements
        View.OnClickListener {
    private FindOtherSchoolFriendsFragment$NearbyUserListAdapter adapter;
    
    FindOtherSchoolFriendsFragment$NearbyUserListAdapter$AddFriendClickListener(FindOtherSchoolFriendsFragment$NearbyUserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AddFriendFragment.show(adapter.fragment.getHostActivity(), false);
    }
}
