package com.meltavex.mini.android.friends;

import android.view.View;

/**
 * Cancels the search: the typed text and its results go, and the school list shows again.
 */
class FindOtherSchoolFriendsFragment$30 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$30(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.hideSoftInput();
        this.fragment.resetSchoolSearch();
    }
}
