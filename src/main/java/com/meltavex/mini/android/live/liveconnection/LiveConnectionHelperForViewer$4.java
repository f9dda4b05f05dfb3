/*
 * Negative button of the end-connection dialog: it dismisses endConnectDialog and leaves the
 * connection unchanged.
 */
package com.meltavex.mini.android.live.liveconnection;

import android.view.View;

class LiveConnectionHelperForViewer$4 implements View.OnClickListener {
    private LiveConnectionHelperForViewer your;

    LiveConnectionHelperForViewer$4(LiveConnectionHelperForViewer your) {
        this.your = your;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.your.endConnectDialog.dismiss();
    }


}
