/*
 * UI-thread step posted after new visitors are recorded; it calls access$8600 on the fragment with
 * true.
 */
package com.meltavex.mini.android.profile.oct;

class UserGroupsFragment2015$17$2 implements Runnable {
    private UserGroupsFragment2015$17 parent;

    UserGroupsFragment2015$17$2(UserGroupsFragment2015$17 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        UserGroupsFragment2015.access$8600(parent.fragment, true);
    }
}
