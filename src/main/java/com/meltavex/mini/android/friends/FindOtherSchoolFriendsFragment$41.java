package com.meltavex.mini.android.friends;

import android.widget.PopupWindow;

/**
 * Dismiss listener of the hometown popup. As for the filter popup ($13), closing it needs no
 * further step: the filter popup beneath stays open.
 */
class FindOtherSchoolFriendsFragment$41 implements PopupWindow.OnDismissListener {
    FindOtherSchoolFriendsFragment$41(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
    }
}
