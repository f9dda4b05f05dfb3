/*
 * Popup dismiss listener that does nothing when the popup closes, and its constructor keeps no
 * reference to the fragment.
 */
package com.meltavex.mini.android.friends;

import android.widget.PopupWindow;

class FindOtherSchoolFriendsFragment$13 implements PopupWindow.OnDismissListener {
    FindOtherSchoolFriendsFragment$13(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
    }
}
