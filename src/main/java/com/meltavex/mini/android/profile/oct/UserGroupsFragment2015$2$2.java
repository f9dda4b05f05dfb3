/*
 * Timer task that runs on the java.util.Timer thread and asks the fragment to check the sign-in
 * banner again via showSignInIfNeeded.
 */
package com.meltavex.mini.android.profile.oct;

import java.util.TimerTask;

class UserGroupsFragment2015$2$2 extends TimerTask {
    private UserGroupsFragment2015$2 parent;

    UserGroupsFragment2015$2$2(UserGroupsFragment2015$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.fragment.showSignInIfNeeded();
    }
}
