/*
 * UI-thread step posted when the first parsed visitor has no head URL; it calls access$6900 on the
 * fragment.
 */
package com.meltavex.mini.android.profile.oct;

class UserGroupsFragment2015$17$3 implements Runnable {
    private UserGroupsFragment2015$17 parent;

    UserGroupsFragment2015$17$3(UserGroupsFragment2015$17 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        UserGroupsFragment2015.access$6900(parent.fragment);
    }
}
