/*
 * Close button handler; dismissing the dialog fires its dismiss listener, which shows the parent
 * dialog again.
 */
package com.meltavex.mini.android.live.pkgame;

import android.view.View;

class LiveStarPkMyStandingsDialog$2 implements View.OnClickListener {
    private LiveStarPkMyStandingsDialog dialog;

    LiveStarPkMyStandingsDialog$2(LiveStarPkMyStandingsDialog liveStarPkMyStandingsDialog) {
        this.dialog = liveStarPkMyStandingsDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
