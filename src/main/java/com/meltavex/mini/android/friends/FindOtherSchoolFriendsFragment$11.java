/*
 * Closes sexPopup, starts a refresh of the nearby list and sets the filter button's label
 * according to whether any filter is active.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class FindOtherSchoolFriendsFragment$11 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$11(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.sexPopup.dismiss();
        this.fragment.nearbyListView.startRefresh();
        // A filter counts as active when findSex is non-zero, lastHometownId is non-zero, or
        // lastHometownName differs from the literal 全部. Only when none of these hold does the
        // button get the other string.
        if (this.fragment.findSex != 0 || this.fragment.lastHometownId != 0 || !"全部".equals(this.fragment.lastHometownName)) {
            this.fragment.filterButton.setText(2131362557);
        } else {
            this.fragment.filterButton.setText(2131362556);
        }
        new StringBuilder("mRequestSexCondition").append(this.fragment.findSex).append(",mRequestClassCondition").append(this.fragment.lastHometownId).append(",mRequestHometownCondition").append(this.fragment.lastHometownName);
    }
}
