/*
 * Runs on the UI thread once the module list is stored. It rebuilds and shows the homepage view
 * through the outer fragment's showHomepageView.
 */
package com.meltavex.mini.android.ui;

class CampusHomepageTransferFragment$8$1 implements Runnable {
    private CampusHomepageTransferFragment$8 owner;

    CampusHomepageTransferFragment$8$1(CampusHomepageTransferFragment$8 campusHomepageTransferFragment$8) {
        this.owner = campusHomepageTransferFragment$8;
    }

    @Override
    public void run() {
        CampusHomepageTransferFragment.showHomepageView(this.owner.fragment);
    }
}
