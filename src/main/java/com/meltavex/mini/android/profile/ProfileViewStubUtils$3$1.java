/*
 * Posted by the medal-list response to call showHonors once honors has been rebuilt.
 */
package com.meltavex.mini.android.profile;

class ProfileViewStubUtils$3$1 implements Runnable {
    private ProfileViewStubUtils$3 owner;

    ProfileViewStubUtils$3$1(ProfileViewStubUtils$3 o) {
        owner = o;
    }

    @Override
    public void run() {
        owner.utils.showHonors();
    }
}
