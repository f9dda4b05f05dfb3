/*
 * Posted after a payment finishes, whether or not it succeeded: dismisses the first-pay dialog and
 * refreshes all task statuses.
 */
package com.meltavex.mini.android.profile;

class ProfileTaskFragment$5$1$1 implements Runnable {
    private ProfileTaskFragment$5$1 parent;

    ProfileTaskFragment$5$1$1(final ProfileTaskFragment$5$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.fragment.firstPayDialog.dismiss();
        parent.parent.fragment.refreshTaskStatus();
    }
}
