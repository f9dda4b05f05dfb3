/*
 * Close-button listener that dismisses the overlay unconditionally, ignoring the dismissable flag
 * that the root click listener checks.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class FullScreenForShareView$3 implements View.OnClickListener {
    private FullScreenForShareView shareView;

    FullScreenForShareView$3(FullScreenForShareView shareView) {
        this.shareView = shareView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.shareView.dismiss();
    }
}
