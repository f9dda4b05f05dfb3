/*
 * Response handler that reads the link mode from the "content" string and stores it as an int in
 * linkMode. It then posts $15$1 on the application handler so the PK icon follows the new mode.
 */
package com.meltavex.mini.android.live.recorder;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class LiveRecorderActivity$15 extends INetResponseWrapper {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$15(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        if (Methods.noError(iNetRequest, jsonObject)) {
            String string = jsonObject.getString("content");
            // An empty or missing content string skips parsing, so linkMode keeps its previous
            // value.
            if (!TextUtils.isEmpty(string)) {
                // A non-numeric value such as "abc" makes Integer.valueOf throw. The exception is
                // swallowed, so linkMode is left unchanged and no icon update is posted.
                try {
                    this.activity.linkMode = Integer.valueOf(string).intValue();
                    RenrenApplication.getApplicationHandler().post(new LiveRecorderActivity$15$1(this));
                } catch (Exception e) {
                }
            }
        }
    }
}
