/*
 * Network callback for the live-video user check that the publish menu starts. It clears the
 * activity's pending flag and stores the isPlayMonitor answer as a per-user preference. It then
 * either posts the pre-room launch when result is 1 or passes error_code to VerifyUserModel.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.setting.alipay.VerifyUserModel;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$7$1 implements INetResponse {
    final NewDesktopActivity$7 clickListener;

    NewDesktopActivity$7$1(NewDesktopActivity$7 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        // This runs first on every response, so the live button accepts taps again whatever the
        // outcome.
        this.clickListener.activity.hasPendingState = false;
        JsonObject object = (JsonObject)value;
        StringBuilder logBuilder = new StringBuilder("livevideoVerifyUser: ");
        logBuilder.append(object.toJsonString());
        if (object.containsKey("isPlayMonitor")) {
            if (object.getBool("isPlayMonitor")) {
                // The key is isInWhiteList followed by the user id, so user 42 gives
                // isInWhiteList42. When isPlayMonitor is absent, the stored value is left as it
                // was.
                SharedPrefHelper.saveBoolean(new StringBuilder("isInWhiteList").append(String.valueOf(Variables.user_id)).toString(),true);
            } else {
                SharedPrefHelper.saveBoolean("isInWhiteList" + String.valueOf(Variables.user_id),false);
            }
        }

        // A reply with no result of 1 and no error_code changes only the flag and the preference.
        if (object.containsKey("result") && object.getNum("result") == 1L) {
            // The launch is posted with runOnUiThread so it runs on the main thread, whatever
            // thread delivers this response.
            this.clickListener.activity.runOnUiThread(new NewDesktopActivity$7$1$1(this));
        } else if (object.containsKey("error_code")) {
            (new VerifyUserModel(this.clickListener.activity)).onVerifyResult((int)object.getNum("error_code"),true);
        }

    }
}
