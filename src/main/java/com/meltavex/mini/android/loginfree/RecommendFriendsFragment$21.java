/*
 * Shows or hides the fragment's progressDialog. When show is true and the dialog is not visible,
 * it sets the add-user waiting message first and then shows it. When show is false, it dismisses
 * the dialog only if it is showing, so repeated calls with the same flag change nothing.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.R;

class RecommendFriendsFragment$21 implements Runnable {
    private boolean show;
    private RecommendFriendsFragment fragment;

    RecommendFriendsFragment$21(RecommendFriendsFragment recommendFriendsFragment, boolean show) {
        this.fragment = recommendFriendsFragment;
        this.show = show;
    }

    @Override
    public void run() {
        if (this.show) {
            if (!this.fragment.progressDialog.isShowing()) {
                this.fragment.progressDialog.setMessage(this.fragment.activity.getResources().getString(R.string.quick_register_wait_add_user_msg));
                this.fragment.progressDialog.show();
            }
        } else if (this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
    }
}
