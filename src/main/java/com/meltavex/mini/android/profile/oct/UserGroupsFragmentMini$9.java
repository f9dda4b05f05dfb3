/*
 * Opens the profile's detail menu on click, but only when a profile is loaded and its uid is
 * non-zero. Otherwise the click does nothing.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.profile.ProfileDetailMenuHelper;

class UserGroupsFragmentMini$9 implements View.OnClickListener
{
    private UserGroupsFragmentMini fragment;
    
    UserGroupsFragmentMini$9(final UserGroupsFragmentMini fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        if (this.fragment.profile != null && this.fragment.profile.uid != 0L) {
            // relationType is set from isFriend on every click before the menu is built: 2 for a
            // friend, 3 otherwise.
            if (this.fragment.profile.isFriend) {
                this.fragment.profile.relationType = 2;
            }
            else {
                this.fragment.profile.relationType = 3;
            }
            // A missing helper is built from the current profile, and an existing one is updated
            // with it. Either way the menu then shows this profile's current flags.
            if (this.fragment.detailMenuHelper == null) {
                this.fragment.detailMenuHelper = new ProfileDetailMenuHelper(this.fragment.getBaseActivity(), this.fragment.profile, this.fragment.isOwnProfile, this.fragment);
            }
            else {
                this.fragment.detailMenuHelper.updateProfile(this.fragment.profile);
            }
            ProfileDetailMenuHelper detailMenuHelper = this.fragment.detailMenuHelper;
            final ImageView iconOne = this.fragment.iconOne;
            detailMenuHelper.showMenuDialog();
        }
    }
}
