/*
 * Dismiss listener that shows the parent dialog again, whether this dialog closed through the
 * close button, a touch outside it or otherwise.
 */
package com.meltavex.mini.android.live.pkgame;

import android.content.DialogInterface;

class LiveStarPkMyStandingsDialog$3 implements DialogInterface.OnDismissListener {
    private LiveStarPkMyStandingsDialog dialog;

    LiveStarPkMyStandingsDialog$3(LiveStarPkMyStandingsDialog liveStarPkMyStandingsDialog) {
        this.dialog = liveStarPkMyStandingsDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.parentDialog.show();
    }
}
