/*
 * Acts on the school input view's result through the fragment's handler. Action 0 marks the school
 * as loaded and fetches modules, action 1 shows the request-open view, and other values are
 * ignored.
 */
package com.meltavex.mini.android.ui;

class CampusHomepageTransferFragment$4 implements Runnable {
    private CampusHomepageTransferFragment fragment;
    private int state;
    private int action;

    CampusHomepageTransferFragment$4(CampusHomepageTransferFragment campusHomepageTransferFragment, int state, int action) {
        this.fragment = campusHomepageTransferFragment;
        this.state = state;
        this.action = action;
    }

    @Override
    public void run() {
        if (this.state == 2) {
            switch (this.action) {
                case 0:
                    this.fragment.schoolLoaded = true;
                    // With schoolLoaded true and modulesLoaded false, a later retry click goes to
                    // loadModules rather than back to school info.
                    this.fragment.modulesLoaded = false;
                    this.fragment.loadModules();
                    break;
                case 1:
                    this.fragment.showRequestOpenView();
                    break;
                default:
                    break;
            }
        }
    }
}
