package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;

/**
 * Applies a successful page of nearby users on the UI thread, then records its filter conditions
 * as the last successful ones.
 */
class FindOtherSchoolFriendsFragment$18$2 implements Runnable {
    final FindOtherSchoolFriendsFragment$18 nearbyResponse;
    private FindOtherSchoolFriendsFragment$NearbyUserResponseData responseData;

    FindOtherSchoolFriendsFragment$18$2(FindOtherSchoolFriendsFragment$18 findOtherSchoolFriendsFragment$18, FindOtherSchoolFriendsFragment$NearbyUserResponseData nearbyUserResponseData) {
        this.nearbyResponse = findOtherSchoolFriendsFragment$18;
        this.responseData = nearbyUserResponseData;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean z;
        this.nearbyResponse.fragment.nearbyListView.onRefreshComplete();
        // The first page is cached while this is still -1. After the first apply it is 0, which
        // the layout below tests.
        this.nearbyResponse.fragment.currentPage++;
        if (this.nearbyResponse.clearList) {
            this.nearbyResponse.fragment.allUsers.clear();
            this.nearbyResponse.fragment.headerUsers.clear();
            this.nearbyResponse.fragment.bodyUsers.clear();
        }
        // A null user list adds nothing, but the layout below is still rebuilt from the existing
        // users.
        if (this.responseData.userList != null) {
            // append only users not already in the list
            for (int i2 = 0; i2 < this.responseData.userList.size(); i2++) {
                int i3 = 0;
                while (true) {
                    if (i3 >= this.nearbyResponse.fragment.allUsers.size()) {
                        z = false;
                        break;
                    } else if (this.nearbyResponse.fragment.allUsers.get(i3).id == this.responseData.userList.get(i2).id) {
                        z = true;
                        break;
                    } else {
                        i3++;
                    }
                }
                if (!z) {
                    this.nearbyResponse.fragment.allUsers.add(this.responseData.userList.get(i2));
                }
            }
        }
        // split the users between the header and body lists depending on their count
        if (this.nearbyResponse.fragment.allUsers.size() != 0) {
            // With fewer than four users, all go to headerUsers and listMode is -1, so the click
            // handler skips no slot.
            if (this.nearbyResponse.fragment.allUsers.size() < 4) {
                FindOtherSchoolFriendsFragment.listMode = -1;
                for (int i4 = 0; i4 < this.nearbyResponse.fragment.allUsers.size(); i4++) {
                    this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(i4));
                }
            } else if (this.nearbyResponse.fragment.allUsers.size() == 4) {
                FindOtherSchoolFriendsFragment.listMode = 0;
                for (int i5 = 0; i5 < this.nearbyResponse.fragment.allUsers.size(); i5++) {
                    this.nearbyResponse.fragment.bodyUsers.add(this.nearbyResponse.fragment.allUsers.get(i5));
                }
            } else if (this.nearbyResponse.fragment.allUsers.size() == 5) {
                FindOtherSchoolFriendsFragment.listMode = 1;
                this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(0));
                for (int i6 = 1; i6 < this.nearbyResponse.fragment.allUsers.size(); i6++) {
                    this.nearbyResponse.fragment.bodyUsers.add(this.nearbyResponse.fragment.allUsers.get(i6));
                }
            } else if (this.nearbyResponse.fragment.allUsers.size() <= 5 || this.nearbyResponse.fragment.currentPage != 0) {
                FindOtherSchoolFriendsFragment.listMode = 2;
                for (int i7 = FindOtherSchoolFriendsFragment.pageIndex; i7 < this.nearbyResponse.fragment.allUsers.size(); i7++) {
                    this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(i7));
                }
            } else {
                // For a first page with more than five users: users 0 and 1, a null at index 2,
                // users 2–5 in the body, then the rest in the header. Eight users give header u0,
                // u1, null, u6, u7 and body u2–u5.
                FindOtherSchoolFriendsFragment.listMode = 2;
                this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(0));
                this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(1));
                // This null at index listMode is the placeholder the click handler skips. It must
                // sit right after the first two users.
                this.nearbyResponse.fragment.headerUsers.add(FindOtherSchoolFriendsFragment.listMode, null);
                for (int i8 = 2; i8 < this.nearbyResponse.fragment.allUsers.size(); i8++) {
                    if (i8 < 6) {
                        this.nearbyResponse.fragment.bodyUsers.add(this.nearbyResponse.fragment.allUsers.get(i8));
                    } else {
                        this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(i8));
                    }
                }
            }
            // Records how many users are laid out, so the next page is appended from this index.
            FindOtherSchoolFriendsFragment.pageIndex = this.nearbyResponse.fragment.allUsers.size();
        }
        new StringBuilder("mUserList").append(this.nearbyResponse.fragment.allUsers.size()).append("mUserListFirst").append(this.nearbyResponse.fragment.headerUsers.size()).append("mUserListSecond").append(this.nearbyResponse.fragment.bodyUsers.size());
        // The adapter is notified only after both lists are rebuilt.
        this.nearbyResponse.fragment.nearbyUserAdapter.notifyDataSetChanged();
        if (this.responseData.hasMore) {
            this.nearbyResponse.fragment.nearbyListView.setShowFooter();
        } else {
            this.nearbyResponse.fragment.nearbyListView.setHideFooter();
        }
        this.nearbyResponse.fragment.nearbyListView.onLoadMoreComplete();
        if (this.nearbyResponse.fragment.allUsers.size() == 0) {
            this.nearbyResponse.fragment.showEmptyView();
        }
        // Conditions are stored only after a successful page, so cancelling the filter reverts to
        // what the list shows.
        this.nearbyResponse.fragment.lastSexCondition = this.nearbyResponse.sexCondition;
        this.nearbyResponse.fragment.lastClassCondition = this.nearbyResponse.classCondition;
        this.nearbyResponse.fragment.lastHometownCondition = this.nearbyResponse.hometownCondition;
        SettingManager.getInstance().setLastSexCondition(this.nearbyResponse.fragment.lastSexCondition);
        SettingManager.getInstance().setLastClassCondition(this.nearbyResponse.fragment.lastClassCondition);
        SettingManager.getInstance().setLastHometownCondition(this.nearbyResponse.fragment.lastHometownCondition);
        // The filter button becomes clickable again 500 ms later.
        RenrenApplication.getHandler().postDelayed(new FindOtherSchoolFriendsFragment$18$2$1(this), 500L);
    }
}
