/*
 * Runs on the UI thread after school info arrives, and picks the screen from the value
 * CampusVariables.status holds when this runs, not when it was posted.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusVariables;

class CampusHomepageTransferFragment$2 implements Runnable {
    private CampusHomepageTransferFragment fragment;

    CampusHomepageTransferFragment$2(CampusHomepageTransferFragment campusHomepageTransferFragment) {
        this.fragment = campusHomepageTransferFragment;
    }

    @Override
    public void run() {
        CampusHomepageTransferFragment.showViewForStatus(this.fragment, CampusVariables.status);
    }
}
