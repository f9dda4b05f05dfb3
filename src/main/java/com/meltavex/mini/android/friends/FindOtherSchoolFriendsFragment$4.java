package com.meltavex.mini.android.friends;

import android.view.View;

/**
 * The filter button opens the filter popup; a tap while it is showing does nothing.
 */
class FindOtherSchoolFriendsFragment$4 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$4(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (!this.fragment.sexPopup.isShowing()) {
                this.fragment.sexPopup.showAtLocation(this.fragment.anchorView, 119, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
