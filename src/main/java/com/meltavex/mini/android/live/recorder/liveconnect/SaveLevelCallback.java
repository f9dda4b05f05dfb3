/*
 * Handles the server reply to saving a level. An error-free reply passes the "flag" field to a
 * runnable that shows a success or failure toast. A network error shows a toast and closes the
 * level-picking dialog when it is open.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SaveLevelCallback implements INetResponse {
    final LiveRecorderConnectSetDialog dialog;

    SaveLevelCallback(LiveRecorderConnectSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject, false)) {
            // Success here is read from "flag", not from "result" as in the forbidden-line save.
            this.dialog.mActivity.runOnUiThread(new SaveLevelRunnable(this, jsonObject.getBool("flag")));
        } else if (Methods.isNetworkError(jsonObject)) {
            Methods.showToast(this.dialog.mActivity.getString(R.string.live_connect_network_error), false);
            // Dismissal also needs mLevelData to be non-null, so the picker stays open while no
            // level has been stored yet.
            if (this.dialog.mLevelData != null && this.dialog.mSetPhotoLevelDialog.isShowing()) {
                this.dialog.mSetPhotoLevelDialog.dismiss();
            }
        }
    }
}
