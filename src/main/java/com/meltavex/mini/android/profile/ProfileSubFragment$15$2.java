/*
 * Divider callbacks given to ProfileViewStubUtils: the bottom divider visibility goes to the
 * fragment's header stub and the top one to the header's extra section, and each call is skipped
 * when its target is null.
 */
package com.meltavex.mini.android.profile;

class ProfileSubFragment$15$2 implements ProfileViewStubUtils$UpdateDivider {
    private ProfileSubFragment$15 outer;

    ProfileSubFragment$15$2(ProfileSubFragment$15 profileSubFragment$15) {
        this.outer = profileSubFragment$15;
    }

    @Override
    public final void setBottomDividerVisibility(int i) {
        if (this.outer.fragment.headerStub != null) {
            this.outer.fragment.headerStub.setVisibility(i);
        }
    }

    @Override
    public final void setTopDividerVisibility(int i) {
        if (this.outer.fragment.headerLayout != null) {
            this.outer.fragment.headerLayout.setExtraSectionVisibility(i);
        }
    }
}
