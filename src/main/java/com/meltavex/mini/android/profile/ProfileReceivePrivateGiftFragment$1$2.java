/*
 * Gift-list failure handler run on the UI thread: only while the progress bar is still showing, it
 * hides it, sets the adapter's isEmpty so getCount drops placeholder rows, and shows the list and
 * the error view.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileReceivePrivateGiftFragment$1$2 implements Runnable {
    private ProfileReceivePrivateGiftFragment$1 parent;

    ProfileReceivePrivateGiftFragment$1$2(ProfileReceivePrivateGiftFragment$1 profileReceivePrivateGiftFragment$1) {
        this.parent = profileReceivePrivateGiftFragment$1;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.parent.fragment.hasProgressBar() && this.parent.fragment.isProgressBarShowing()) {
            this.parent.fragment.dismissProgressBar();
            this.parent.fragment.adapter.isEmpty = true;
            this.parent.fragment.listView.setVisibility(View.VISIBLE);
            this.parent.fragment.emptyErrorView.showAndLogSize();
        }
    }
}
