/*
 * Runnable posted after a failed profile load that hides the header content by passing 8, the
 * value of View.GONE, when the header layout exists.
 */
package com.meltavex.mini.android.profile;

class ProfileSubFragment$15$1 implements Runnable {
    private ProfileSubFragment$15 outer;

    ProfileSubFragment$15$1(ProfileSubFragment$15 profileSubFragment$15) {
        this.outer = profileSubFragment$15;
    }

    @Override
    public void run() {
        if (this.outer.fragment.headerLayout != null) {
            this.outer.fragment.headerLayout.setContentVisibility(8);
        }
    }
}
