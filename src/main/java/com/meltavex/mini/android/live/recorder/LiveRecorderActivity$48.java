/*
 * On a successful reply, passes the reply's content string to
 * LiveRecorderActivity.parseConfigNumsFor. A null reply, or one without a content key, is skipped.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.utils.json.JsonObject;

class LiveRecorderActivity$48 extends INetResponseWrapperForLive {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$48(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JsonObject response) {
        if (response != null && response.containsKey("content")) {
            LiveRecorderActivity.parseConfigNumsFor(this.activity, response.getString("content"));
        }
    }
}
