package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.profile.ProfileHeader.OnScrollChangedListener;

/**
 * Lets the title bar follow the header while the page scrolls.
 */
class UserGroupsFragment2016$2 implements OnScrollChangedListener {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$2(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        if (this.fragment.headerManager != null && this.fragment.titleBarHelper != null) {
            this.fragment.titleBarHelper.onScrollChanged(this.fragment.headerManager.getHeaderScreenTop());
        }
    }
}
