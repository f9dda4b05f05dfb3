package com.meltavex.mini.android.friends;

import android.view.View;

/**
 * The search bar of the school popup turns into the search field and takes the keyboard.
 */
class FindOtherSchoolFriendsFragment$28 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$28(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.schoolSearchHint.setVisibility(View.GONE);
        this.fragment.schoolSearchEdit.setVisibility(View.VISIBLE);
        this.fragment.schoolSearchEdit.requestFocus();
        FindOtherSchoolFriendsFragment.showSchoolSearchKeyboard(this.fragment);
    }
}
