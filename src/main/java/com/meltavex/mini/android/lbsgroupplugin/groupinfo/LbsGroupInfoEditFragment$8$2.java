/*
 * Hides the progress bar that deleteCoverPhoto showed, on the UI thread, and only when the
 * fragment has one that is showing.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

class LbsGroupInfoEditFragment$8$2 implements Runnable {
    private LbsGroupInfoEditFragment$8 parent;

    LbsGroupInfoEditFragment$8$2(final LbsGroupInfoEditFragment$8 parent) {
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
