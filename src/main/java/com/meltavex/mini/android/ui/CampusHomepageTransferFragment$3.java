/*
 * Switches the fragment to its retry screen. The loading container stays visible, with its retry
 * area shown and its spinner layout hidden. The school input, request-open and homepage views are
 * hidden.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusHomepageTransferFragment$3 implements Runnable {
    private CampusHomepageTransferFragment fragment;

    CampusHomepageTransferFragment$3(CampusHomepageTransferFragment campusHomepageTransferFragment) {
        this.fragment = campusHomepageTransferFragment;
    }

    @Override
    public void run() {
        // Only loadingView is null-checked here. retryLayout and loadingLayout are the children
        // that onCreateView looks up right after creating loadingView.
        if (this.fragment.loadingView != null) {
            this.fragment.loadingView.setVisibility(View.VISIBLE);
            this.fragment.retryLayout.setVisibility(View.VISIBLE);
            this.fragment.loadingLayout.setVisibility(View.GONE);
        }
        if (this.fragment.schoolInputView != null) {
            this.fragment.schoolInputView.getView().setVisibility(View.GONE);
        }
        if (this.fragment.requestOpenView != null) {
            this.fragment.requestOpenView.getView().setVisibility(View.GONE);
        }
        if (this.fragment.homepageView != null) {
            this.fragment.homepageView.getView().setVisibility(View.GONE);
        }
    }
}
