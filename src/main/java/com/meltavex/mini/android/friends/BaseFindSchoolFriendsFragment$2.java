/*
 * Runnable that shows a loading indicator for the fragment, choosing its form once and recording
 * the choice in loadState. The first run picks a progress bar inside rootView (state 2) when that
 * view is a ViewGroup, else creates a ProgressDialog (state 1); later runs reuse that choice.
 */
package com.meltavex.mini.android.friends;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;

class BaseFindSchoolFriendsFragment$2 implements Runnable {
    private BaseFindSchoolFriendsFragment fragment;
    private String message;

    BaseFindSchoolFriendsFragment$2(BaseFindSchoolFriendsFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.fragment.loadState == 0) {
            View view = this.fragment.rootView;
            if (view != null && (view instanceof ViewGroup)) {
                this.fragment.initProgressBar((ViewGroup) view);
                this.fragment.loadState = 2;
            } else {
                this.fragment.progressDialog = new ProgressDialog(
                        this.fragment.getBaseActivity());
                this.fragment.loadState = 1;
            }
        }
        // State 1 sets the message and shows the dialog; state 2 shows the inline bar, where the
        // message is not used.
        switch (this.fragment.loadState) {
            case 1:
                if (this.fragment.progressDialog != null) {
                    this.fragment.progressDialog.setMessage(this.message);
                    this.fragment.progressDialog.show();
                }
                break;
            case 2:
                this.fragment.showProgressBar();
                break;
        }

    }
}
