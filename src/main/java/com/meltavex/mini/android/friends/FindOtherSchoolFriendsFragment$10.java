/*
 * Shows hometownPopup, anchored to the schoolRow view, when it is not already showing, with its
 * list scrolled back to the first item.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class FindOtherSchoolFriendsFragment$10 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$10(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Any exception thrown while showing the popup is caught and printed, so the click then
        // has no effect.
        try {
            view.getRight();
            view.getLeft();
            if (!this.fragment.hometownPopup.isShowing()) {
                this.fragment.hometownListView.setSelection(0);
                this.fragment.hometownPopup.showAtLocation(this.fragment.schoolRow, 119, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
