/*
 * Handles a network error reply on the UI thread. It shows the empty error view only if no users
 * are listed, always shows the error message in the list, ends loading more, and re-enables the
 * filter button half a second later.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.base.RenrenApplication;

class FindOtherSchoolFriendsFragment$18$3 implements Runnable {
    final FindOtherSchoolFriendsFragment$18 nearbyResponse;

    FindOtherSchoolFriendsFragment$18$3(FindOtherSchoolFriendsFragment$18 findOtherSchoolFriendsFragment$18) {
        this.nearbyResponse = findOtherSchoolFriendsFragment$18;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.nearbyResponse.fragment.allUsers.size() == 0) {
            FindOtherSchoolFriendsFragment.showEmptyErrorOnUi(this.nearbyResponse.fragment);
        }
        this.nearbyResponse.fragment.nearbyListView.showError(RenrenApplication.getContext().getResources().getString(2131362564));
        this.nearbyResponse.fragment.nearbyListView.onLoadMoreComplete();
        RenrenApplication.getHandler().postDelayed(new FindOtherSchoolFriendsFragment$18$3$1(this), 500L);
    }
}
