/*
 * Runnable that rebinds the header layout to the newly parsed profile model on the handler's
 * thread; headerLayout must be non-null.
 */
package com.meltavex.mini.android.profile;

class ProfileSubFragment$15$3 implements Runnable {
    private ProfileSubFragment$15 outer;

    ProfileSubFragment$15$3(ProfileSubFragment$15 profileSubFragment$15) {
        this.outer = profileSubFragment$15;
    }

    @Override
    public void run() {
        this.outer.fragment.headerLayout.setProfile(this.outer.fragment.profileModel);
    }
}
