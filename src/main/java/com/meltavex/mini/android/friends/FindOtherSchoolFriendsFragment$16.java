/*
 * Click handler that opens the add-friend screen by pushing AddFriendFragment onto the host
 * activity, passing null for both extra arguments.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class FindOtherSchoolFriendsFragment$16 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$16(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getHostActivity().pushFragment(AddFriendFragment.class, null, null);
    }
}
