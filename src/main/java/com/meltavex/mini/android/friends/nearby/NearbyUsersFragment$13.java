/*
 * Popup dismiss listener whose onDismiss takes no action.
 */
package com.meltavex.mini.android.friends.nearby;

import android.widget.PopupWindow;

class NearbyUsersFragment$13 implements PopupWindow.OnDismissListener {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$13(NearbyUsersFragment nearbyUsersFragment) {
    }

    @Override
    public void onDismiss() {
    }
}
