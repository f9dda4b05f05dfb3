/*
 * Network callback for standings requests. It hands the response and request to a Runnable on the
 * UI thread, which needs the dialog's context to be an Activity, or the cast fails.
 */
package com.meltavex.mini.android.live.pkgame;

import android.app.Activity;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class LiveStarPkMyStandingsDialog$1 implements INetResponse {
    final LiveStarPkMyStandingsDialog dialog;

    LiveStarPkMyStandingsDialog$1(LiveStarPkMyStandingsDialog liveStarPkMyStandingsDialog) {
        this.dialog = liveStarPkMyStandingsDialog;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        ((Activity) this.dialog.context).runOnUiThread(new LiveStarPkMyStandingsDialog$1$1(this, jsonValue, iNetRequest));
    }
}
