/*
 * Shows or hides the fragment list's footer, as chosen when the Runnable is built, and does
 * nothing if the list view is null when it runs.
 */
package com.meltavex.mini.android.profile;

final class ProfileSubForOtherFragment$12 implements Runnable {
    /**
     * Fixed at construction: true shows the footer and false hides it.
     */
    private boolean visible;
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$12(ProfileSubForOtherFragment profileSubForOtherFragment, boolean z) {
        this.fragment = profileSubForOtherFragment;
        this.visible = z;
    }

    @Override
    public final void run() {
        // The list view can be null by the time this runs, and the Runnable then does nothing.
        if (this.fragment.listView == null) {
            return;
        }
        if (this.visible) {
            this.fragment.listView.setShowFooter();
            this.fragment.listView.setShowFooter();
            return;
        }
        this.fragment.listView.setHideFooter();
        this.fragment.listView.setHideFooter();
    }
}
