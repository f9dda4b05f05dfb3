package com.meltavex.mini.android.profile.oct;

/**
 * Runs once the page has been laid out, so the title bar starts in the state that matches the
 * header's position.
 */
class UserGroupsFragment2016$4 implements Runnable {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$4(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.headerManager != null && this.fragment.titleBarHelper != null) {
            this.fragment.titleBarHelper.onScrollChanged(this.fragment.headerManager.getHeaderScreenTop());
        }
    }
}
