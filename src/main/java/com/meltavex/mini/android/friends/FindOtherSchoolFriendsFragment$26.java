package com.meltavex.mini.android.friends;

import android.widget.PopupWindow;

/**
 * When the school popup closes, the keyboard goes and the search starts over next time.
 */
class FindOtherSchoolFriendsFragment$26 implements PopupWindow.OnDismissListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$26(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.fragment.hideSoftInput();
        this.fragment.resetSchoolSearch();
    }
}
