/*
 * Response handler for the gift picture request. On success it stores "giftPicUrl" in
 * selectTagValue, passes "giftCount" to LiveRecorderActivity.echoValue and posts $13$1 to show the
 * picture. When noError fails, it posts $13$2 to hide the picture. A response that is not a
 * JsonObject is ignored entirely.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderActivity$13 implements INetResponse {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$13(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
                // This value must be assigned before $13$1 is posted, because that runnable reads
                // selectTagValue to load the image.
                this.activity.selectTagValue = jsonObject.getString("giftPicUrl");
                LiveRecorderActivity.echoValue(this.activity, (int) jsonObject.getNum("giftCount"));
                this.activity.runOnUiThread(new LiveRecorderActivity$13$1(this));
            } else {
                this.activity.runOnUiThread(new LiveRecorderActivity$13$2(this));
            }
        }
    }
}
