/*
 * Applies a successful page of nearby users on the UI thread. It ends the refresh, advances
 * currentPage, merges new users into allUsers without duplicate ids, and splits allUsers into
 * headerUsers and bodyUsers, recording the layout in the static listMode. It then updates the
 * adapter and footer, shows the empty view when no users are listed, and stores the request's
 * filter conditions as the last ones on the fragment and in SettingManager. The filter button
 * becomes clickable again 500 ms later.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;

class FindOtherSchoolFriendsFragment$18$2 implements Runnable {
    final FindOtherSchoolFriendsFragment$18 nearbyResponse;
    private FindOtherSchoolFriendsFragment$NearbyUserResponseData responseData;

    FindOtherSchoolFriendsFragment$18$2(FindOtherSchoolFriendsFragment$18 findOtherSchoolFriendsFragment$18, FindOtherSchoolFriendsFragment$NearbyUserResponseData nearbyUserResponseData) {
        this.nearbyResponse = findOtherSchoolFriendsFragment$18;
        this.responseData = nearbyUserResponseData;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean alreadyListed;
        this.nearbyResponse.fragment.nearbyListView.onRefreshComplete();
        // currentPage is advanced before the split, so a first page moves it from -1 to 0, which
        // the six-or-more branches below test.
        this.nearbyResponse.fragment.currentPage++;
        // With clearList the three lists are emptied first, so the reply replaces what was shown
        // rather than extending it.
        if (this.nearbyResponse.clearList) {
            this.nearbyResponse.fragment.allUsers.clear();
            this.nearbyResponse.fragment.headerUsers.clear();
            this.nearbyResponse.fragment.bodyUsers.clear();
        }
        if (this.responseData.userList != null) {
            // append only users not already in the list
            for (int i = 0; i < this.responseData.userList.size(); i++) {
                // Ids are compared against every user already in allUsers, including those added
                // earlier from this same reply, so an id repeated within one reply is also
                // dropped.
                int j = 0;
                while (true) {
                    if (j >= this.nearbyResponse.fragment.allUsers.size()) {
                        alreadyListed = false;
                        break;
                    } else if (this.nearbyResponse.fragment.allUsers.get(j).id == this.responseData.userList.get(i).id) {
                        alreadyListed = true;
                        break;
                    } else {
                        j++;
                    }
                }
                if (!alreadyListed) {
                    this.nearbyResponse.fragment.allUsers.add(this.responseData.userList.get(i));
                }
            }
        }
        // split the users between the header and body lists depending on their count
        if (this.nearbyResponse.fragment.allUsers.size() != 0) {
            // With fewer than four users, all go to headerUsers and listMode becomes -1, which no
            // valid index matches, so every entry is clickable.
            if (this.nearbyResponse.fragment.allUsers.size() < 4) {
                FindOtherSchoolFriendsFragment.listMode = -1;
                for (int i = 0; i < this.nearbyResponse.fragment.allUsers.size(); i++) {
                    this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(i));
                }
            } else if (this.nearbyResponse.fragment.allUsers.size() == 4) {
                // Exactly four users all go to bodyUsers, with listMode 0.
                FindOtherSchoolFriendsFragment.listMode = 0;
                for (int i = 0; i < this.nearbyResponse.fragment.allUsers.size(); i++) {
                    this.nearbyResponse.fragment.bodyUsers.add(this.nearbyResponse.fragment.allUsers.get(i));
                }
            } else if (this.nearbyResponse.fragment.allUsers.size() == 5) {
                // With five users, the first goes to headerUsers and the other four go to
                // bodyUsers, with listMode 1.
                FindOtherSchoolFriendsFragment.listMode = 1;
                this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(0));
                for (int i = 1; i < this.nearbyResponse.fragment.allUsers.size(); i++) {
                    this.nearbyResponse.fragment.bodyUsers.add(this.nearbyResponse.fragment.allUsers.get(i));
                }
            } else if (this.nearbyResponse.fragment.allUsers.size() <= 5 || this.nearbyResponse.fragment.currentPage != 0) {
                FindOtherSchoolFriendsFragment.listMode = 2;
                for (int i = FindOtherSchoolFriendsFragment.pageIndex; i < this.nearbyResponse.fragment.allUsers.size(); i++) {
                    this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(i));
                }
            } else {
                // With six or more users on the first page, users 0 and 1 go to headerUsers, a
                // null placeholder is inserted at index 2 (listMode), users 2 to 5 go to bodyUsers
                // and the rest follow in headerUsers. For example, 10 users give a headerUsers of
                // 7 entries and a bodyUsers of 4.
                FindOtherSchoolFriendsFragment.listMode = 2;
                this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(0));
                this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(1));
                this.nearbyResponse.fragment.headerUsers.add(FindOtherSchoolFriendsFragment.listMode, null);
                for (int i = 2; i < this.nearbyResponse.fragment.allUsers.size(); i++) {
                    if (i < 6) {
                        this.nearbyResponse.fragment.bodyUsers.add(this.nearbyResponse.fragment.allUsers.get(i));
                    } else {
                        this.nearbyResponse.fragment.headerUsers.add(this.nearbyResponse.fragment.allUsers.get(i));
                    }
                }
            }
            // pageIndex remembers how many users have been split, so the next page appends only
            // the newcomers.
            FindOtherSchoolFriendsFragment.pageIndex = this.nearbyResponse.fragment.allUsers.size();
        }
        new StringBuilder("mUserList").append(this.nearbyResponse.fragment.allUsers.size()).append("mUserListFirst").append(this.nearbyResponse.fragment.headerUsers.size()).append("mUserListSecond").append(this.nearbyResponse.fragment.bodyUsers.size());
        this.nearbyResponse.fragment.nearbyUserAdapter.notifyDataSetChanged();
        // The footer stays visible only while the reply reports more pages.
        if (this.responseData.hasMore) {
            this.nearbyResponse.fragment.nearbyListView.setShowFooter();
        } else {
            this.nearbyResponse.fragment.nearbyListView.setHideFooter();
        }
        this.nearbyResponse.fragment.nearbyListView.onLoadMoreComplete();
        if (this.nearbyResponse.fragment.allUsers.size() == 0) {
            this.nearbyResponse.fragment.showEmptyView();
        }
        // The request's conditions become the last ones only after a successful load, and the
        // cancel handler restores the filter choices from these.
        this.nearbyResponse.fragment.lastSexCondition = this.nearbyResponse.sexCondition;
        this.nearbyResponse.fragment.lastClassCondition = this.nearbyResponse.classCondition;
        this.nearbyResponse.fragment.lastHometownCondition = this.nearbyResponse.hometownCondition;
        SettingManager.getInstance().setLastSexCondition(this.nearbyResponse.fragment.lastSexCondition);
        SettingManager.getInstance().setLastClassCondition(this.nearbyResponse.fragment.lastClassCondition);
        SettingManager.getInstance().setLastHometownCondition(this.nearbyResponse.fragment.lastHometownCondition);
        // Re-enabling the filter button waits 500 ms after the update.
        RenrenApplication.getHandler().postDelayed(new FindOtherSchoolFriendsFragment$18$2$1(this), 500L);
    }
}
