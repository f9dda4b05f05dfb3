/*
 * Runnable that hides whichever loading indicator was chosen: it dismisses the dialog only while
 * it is showing, or hides the inline bar; at state 0 it does nothing.
 */
package com.meltavex.mini.android.friends;

class BaseFindSchoolFriendsFragment$3 implements Runnable {
    private BaseFindSchoolFriendsFragment fragment;

    BaseFindSchoolFriendsFragment$3(BaseFindSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.fragment.loadState) {
            case 1:
                if (this.fragment.progressDialog != null
                        && this.fragment.progressDialog.isShowing()) {
                    this.fragment.progressDialog.dismiss();
                }
                break;
            case 2:
                this.fragment.dismissProgressBar();
                break;
        }

    }
}
