/*
 * Hides the progress bar shown by uploadCoverPhoto on the UI thread, and only when the fragment
 * has one that is showing.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

class LbsGroupInfoEditFragment$2$2 implements Runnable {
    private LbsGroupInfoEditFragment$2 parent;

    LbsGroupInfoEditFragment$2$2(final LbsGroupInfoEditFragment$2 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.fragment.hasProgressBar() && this.parent.fragment.isProgressBarShowing()) {
            this.parent.fragment.dismissProgressBar();
        }
    }
}
