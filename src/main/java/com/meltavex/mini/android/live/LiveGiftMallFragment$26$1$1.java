/*
 * Network callback for the first-recharge status. When the response has no error and firstRecharge
 * is 0, it posts $26$1$1$1 to the UI thread, which shows the never-pay dialog.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveGiftMallFragment$26$1$1 implements INetResponse {
    final LiveGiftMallFragment$26$1 outer;

    LiveGiftMallFragment$26$1$1(LiveGiftMallFragment$26$1 outer) {
        this.outer = outer;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (!Methods.noError(iNetRequest, jsonObject)) {
            return;
        }
        // The numeric value is cast to int before comparing. Any other value, such as 1, ends the
        // callback with nothing shown.
        if (((int) jsonObject.getNum("firstRecharge")) == 0) {
            // If the fragment is detached, getActivity returns null and no dialog is posted.
            if (this.outer.outer.fragment.getActivity() == null) {
                return;
            }
            this.outer.outer.fragment.activity.runOnUiThread(new LiveGiftMallFragment$26$1$1$1(this));
        }
    }
}
