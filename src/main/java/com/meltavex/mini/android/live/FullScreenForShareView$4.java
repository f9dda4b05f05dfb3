/*
 * Report-button listener that forwards the click to the owning view's registered report callback;
 * with no callback set, the click does nothing.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class FullScreenForShareView$4 implements View.OnClickListener {
    private FullScreenForShareView shareView;

    FullScreenForShareView$4(FullScreenForShareView shareView) {
        this.shareView = shareView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.shareView.reportListener != null) {
            this.shareView.reportListener.onReportClick();
        }
    }
}
