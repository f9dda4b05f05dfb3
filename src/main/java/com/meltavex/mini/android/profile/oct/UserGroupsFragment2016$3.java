package com.meltavex.mini.android.profile.oct;

/**
 * Redraws the title bar and the grid entries from the current profile model.
 */
class UserGroupsFragment2016$3 implements Runnable {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$3(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.titleBarHelper != null) {
            this.fragment.titleBarHelper.refresh();
        }
        if (this.fragment.gridViewManager != null) {
            this.fragment.gridViewManager.refreshItemVisibility();
        }
    }
}
