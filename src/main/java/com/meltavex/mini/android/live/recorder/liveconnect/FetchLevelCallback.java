/*
 * Handles the server reply for the level. An error-free reply stores the level as a string in the
 * dialog's current and original level fields, then posts a runnable to show it. A network error
 * shows a toast and closes the dialog if it is open.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FetchLevelCallback implements INetResponse {
    final LiveRecorderConnectSetDialog dialog;

    FetchLevelCallback(LiveRecorderConnectSetDialog d) {
        this.dialog = d;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject, false)) {
            // The number is cast to int before it becomes text, so 3.0 is stored as "3".
            int level = (int) jsonObject.getNum("level");
            StringBuilder sb = new StringBuilder("服务获取 level = ");
            sb.append(level);
            this.dialog.mLevelData = Integer.toString(level);
            this.dialog.mOriginalLevelData = this.dialog.mLevelData;
            this.dialog.mActivity.runOnUiThread(new FetchLevelRunnable(this, level));
        } else if (Methods.isNetworkError(jsonObject)) {
            Methods.showToast(this.dialog.mActivity.getString(R.string.live_connect_network_error), false);
            // The isShowing check limits dismiss to a dialog that is still open.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }
}
