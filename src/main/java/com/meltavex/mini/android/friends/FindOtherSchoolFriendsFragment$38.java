package com.meltavex.mini.android.friends;

import android.widget.PopupWindow;

/**
 * Dismiss listener of the class popup. As for the filter popup ($13), closing it needs no
 * further step: the filter popup beneath stays open.
 */
class FindOtherSchoolFriendsFragment$38 implements PopupWindow.OnDismissListener {
    FindOtherSchoolFriendsFragment$38(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
    }
}
