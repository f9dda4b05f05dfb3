/*
 * Runnable posted on the UI thread by ProfileTaskFragment$5$2. It closes the first-pay dialog and
 * calls refreshTaskStatus so the first-pay item reflects the outcome.
 */
package com.meltavex.mini.android.profile;

class ProfileTaskFragment$5$2$1 implements Runnable {
    private ProfileTaskFragment$5$2 parent;

    ProfileTaskFragment$5$2$1(final ProfileTaskFragment$5$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.fragment.firstPayDialog.dismiss();
        parent.parent.fragment.refreshTaskStatus();
    }
}
