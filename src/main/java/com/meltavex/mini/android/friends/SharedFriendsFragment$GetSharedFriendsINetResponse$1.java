/*
 * A UI-thread task that shows the fragment's empty state with the no-data icon and no-friend
 * message; the response handler posts it when friend_list is missing or empty.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.R;

class SharedFriendsFragment$GetSharedFriendsINetResponse$1 implements Runnable {
    private SharedFriendsFragment$GetSharedFriendsINetResponse response;

    SharedFriendsFragment$GetSharedFriendsINetResponse$1(
            SharedFriendsFragment$GetSharedFriendsINetResponse getSharedFriendsINetResponse) {
        this.response = getSharedFriendsINetResponse;
    }

    @Override
    public void run() {
        this.response.fragment.emptyErrorView.showEmpty(R.drawable.empty_icon_no_data,
                R.string.friendslist_errormessage_nofriend);
    }
}
