/*
 * Handles the server reply for the forbidden-line setting. An error-free reply stores the inverse
 * of the "result" flag in the dialog as both its current and original value. It then posts the raw
 * flag to a UI-thread runnable that sets the radio buttons. A network error shows a toast instead,
 * and any other error does nothing here.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FetchForbiddenLineCallback implements INetResponse {
    final LiveRecorderConnectSetDialog dialog;

    FetchForbiddenLineCallback(LiveRecorderConnectSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject, false)) {
            boolean result = jsonObject.getBool("result");
            LiveRecorderConnectSetDialog liveRecorderConnectSetDialog = this.dialog;
            boolean z = false;
            // A result of true stores false, and a result of false stores true.
            if (!result) {
                z = true;
            }
            liveRecorderConnectSetDialog.mForbiddenLine = z;
            this.dialog.mOriginalForbiddenLine = this.dialog.mForbiddenLine;
            StringBuilder sb = new StringBuilder("服务获取 mForbiddenLine = ");
            sb.append(this.dialog.mForbiddenLine);
            // Radio buttons are views, so they are updated through runOnUiThread. The runnable
            // gets the raw server flag, not the inverted field.
            this.dialog.mActivity.runOnUiThread(new FetchForbiddenLineRunnable(this, result));
        } else if (Methods.isNetworkError(jsonObject)) {
            Methods.showToast(this.dialog.mActivity.getString(R.string.live_connect_network_error), false);
        }
    }
}
