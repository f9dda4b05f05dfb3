/*
 * Handles the reply to a close sent to replace one line with another, and holds the item to
 * connect to next. A success with flag true posts SwitchConnectRunnable to the UI thread. A flag
 * of false shows the owner try-later toast, a general error shows the helper try-later toast, and
 * any other error shows nothing.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SwitchConnectResponse implements INetResponse {
    final LiveConnectHelper helper;
    /**
     * Item to connect to after the close, read by SwitchConnectRunnable through this field.
     */
    final LiveConnectItem item;

    SwitchConnectResponse(LiveConnectHelper helper, LiveConnectItem liveConnectItem) {
        this.helper = helper;
        this.item = liveConnectItem;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            boolean flag = jsonObject.getBool("flag");
            new StringBuilder("switchConnectResponse = ").append(jsonObject.toString());
            LogMonitor.INSTANCE.log("switchConnectResponse:" + flag);
            if (flag) {
                this.helper.activity.runOnUiThread(new SwitchConnectRunnable(this));
                return;
            }
            Methods.showToast(this.helper.activity.getString(R.string.live_owner_try_later), false);
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToast(this.helper.activity.getString(R.string.live_helper_try_later), false);
        }
    }
}
