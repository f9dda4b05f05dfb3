/*
 * Handles the server reply to saving the forbidden-line setting. An error-free reply passes the
 * "result" flag to a UI-thread runnable that may notify the listener. A network error shows a
 * toast, and other errors cause no action here.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SaveForbiddenLineCallback implements INetResponse {
    final LiveRecorderConnectSetDialog dialog;

    SaveForbiddenLineCallback(LiveRecorderConnectSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject, false)) {
            // Reading the flag before posting means the runnable carries only a boolean, not the
            // JSON reply.
            this.dialog.mActivity.runOnUiThread(new ForbiddenLineSavedRunnable(this, jsonObject.getBool("result")));
        } else if (Methods.isNetworkError(jsonObject)) {
            Methods.showToast(this.dialog.mActivity.getString(R.string.live_connect_network_error), false);
        }
    }
}
