/*
 * Handles a reply that parsed to an error other than a network error. It shows a message in the
 * list, shows the empty view only when no users are listed, then re-enables the filter button
 * after 500 ms.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.base.RenrenApplication;

class FindOtherSchoolFriendsFragment$18$4 implements Runnable {
    final FindOtherSchoolFriendsFragment$18 nearbyResponse;

    FindOtherSchoolFriendsFragment$18$4(FindOtherSchoolFriendsFragment$18 findOtherSchoolFriendsFragment$18) {
        this.nearbyResponse = findOtherSchoolFriendsFragment$18;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.nearbyResponse.fragment.nearbyListView.showError(RenrenApplication.getContext().getResources().getString(2131362670));
        if (this.nearbyResponse.fragment.allUsers.size() == 0) {
            this.nearbyResponse.fragment.showEmptyView();
        }
        RenrenApplication.getHandler().postDelayed(new FindOtherSchoolFriendsFragment$18$4$1(this), 500L);
    }
}
