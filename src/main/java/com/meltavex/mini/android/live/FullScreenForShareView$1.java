/*
 * Click listener for the overlay root that dismisses the overlay, but only while the owning view's
 * dismissable flag is true.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class FullScreenForShareView$1 implements View.OnClickListener {
    private FullScreenForShareView shareView;

    FullScreenForShareView$1(FullScreenForShareView shareView) {
        this.shareView = shareView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.shareView.dismissable) {
            this.shareView.dismiss();
        }
    }
}
