/*
 * Runnable posted with the visitor count; it keeps the count, but its run body does nothing.
 */
package com.meltavex.mini.android.profile.oct;

class UserGroupsFragment2015$17$1 implements Runnable {
    private UserGroupsFragment2015$17 parent;
    private int count;

    UserGroupsFragment2015$17$1(UserGroupsFragment2015$17 parent, int count) {
        this.count = count;
    }

    @Override
    public void run() {
    }
}
