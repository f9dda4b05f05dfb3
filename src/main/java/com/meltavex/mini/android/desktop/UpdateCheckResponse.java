/*
 * Callback for DesktopService.requestUpdateCheck that moves reply handling onto the given
 * activity's UI thread. There, UpdateCheckTask parses the reply and may show a dialog, so the
 * activity is needed again at that point.
 */
package com.meltavex.mini.android.desktop;

import android.app.Activity;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class UpdateCheckResponse implements INetResponse {
    final Activity activity;
    final DesktopService service;

    UpdateCheckResponse(DesktopService desktopService, Activity activity) {
        this.service = desktopService;
        this.activity = activity;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        this.activity.runOnUiThread(new UpdateCheckTask(this, jsonValue, request));
    }
}
