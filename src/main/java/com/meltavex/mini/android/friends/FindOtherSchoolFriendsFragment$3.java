package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;

/**
 * The school name in the school row opens the school popup, with the current school as its hint.
 */
class FindOtherSchoolFriendsFragment$3 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$3(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (!this.fragment.schoolPopup.isShowing()) {
                this.fragment.schoolSearchHint.setText(FindOtherSchoolFriendsFragment.currentSchoolName);
                this.fragment.schoolPopup.showAtLocation(this.fragment.anchorView, 119, 0, 0);
                // The schools where the user has friends fill the list under the search field.
                if (this.fragment.schoolNames.isEmpty()) {
                    FindOtherSchoolFriendsFragment.requestSchoolFriends(this.fragment, this.fragment.schoolId, Variables.user_id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
