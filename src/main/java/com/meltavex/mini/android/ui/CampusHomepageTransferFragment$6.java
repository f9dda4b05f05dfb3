/*
 * Bridges the school input view's go-to-homepage callback to the fragment. Each result code goes
 * to postGotoHomepage, which queues it on the fragment's handler.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.feed.view.CampusInputSchoolView$GotoHomepageClickListener;

class CampusHomepageTransferFragment$6 implements CampusInputSchoolView$GotoHomepageClickListener {
    private CampusHomepageTransferFragment fragment;

    CampusHomepageTransferFragment$6(CampusHomepageTransferFragment campusHomepageTransferFragment) {
        this.fragment = campusHomepageTransferFragment;
    }

    @Override
    public final void onGotoHomepage(int i) {
        CampusHomepageTransferFragment.postGotoHomepage(this.fragment, 2, i);
    }
}
