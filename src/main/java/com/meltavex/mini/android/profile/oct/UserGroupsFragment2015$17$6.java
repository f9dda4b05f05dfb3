/*
 * UI-thread step posted when the visitor request fails; it reads the stored visitor number and
 * then calls access$6900 on the fragment.
 */
package com.meltavex.mini.android.profile.oct;

class UserGroupsFragment2015$17$6 implements Runnable {
    private UserGroupsFragment2015$17 parent;

    UserGroupsFragment2015$17$6(UserGroupsFragment2015$17 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        VisitorIncSyncUtil.getVisitorNum();
        UserGroupsFragment2015.access$6900(parent.fragment);
    }
}
