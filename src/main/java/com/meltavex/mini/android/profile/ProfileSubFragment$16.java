/*
 * Runnable that shows or hides the loading footer on both list views, depending on the flag given
 * at construction.
 */
package com.meltavex.mini.android.profile;

class ProfileSubFragment$16 implements Runnable {
    private ProfileSubFragment fragment;
    private boolean showFooter;

    ProfileSubFragment$16(ProfileSubFragment profileSubFragment, boolean z) {
        this.fragment = profileSubFragment;
        this.showFooter = z;
    }

    @Override
    public void run() {
        // A null listView means nothing changes; profileListView must be non-null whenever
        // listView is.
        if (this.fragment.listView == null) {
            return;
        }
        if (this.showFooter) {
            this.fragment.listView.setShowFooter();
            this.fragment.profileListView.setShowFooter();
            return;
        }
        this.fragment.listView.setHideFooter();
        this.fragment.profileListView.setHideFooter();
    }
}
