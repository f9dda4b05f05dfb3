/*
 * Runnable that stores the fetched car image URLs on the profile model and rebinds the header to
 * show them; profileModel and headerLayout must both be non-null.
 */
package com.meltavex.mini.android.profile;

import java.util.List;

class ProfileSubFragment$13$1 implements Runnable {
    private List list;
    private ProfileSubFragment$13 outer;

    ProfileSubFragment$13$1(ProfileSubFragment$13 profileSubFragment$13, List list) {
        this.outer = profileSubFragment$13;
        this.list = list;
    }

    @Override
    public void run() {
        this.outer.fragment.profileModel.carUrls = this.list;
        this.outer.fragment.headerLayout.setProfile(this.outer.fragment.profileModel);
    }
}
