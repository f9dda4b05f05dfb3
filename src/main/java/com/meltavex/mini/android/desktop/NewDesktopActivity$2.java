package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the reply that decides whether daily signing applies. A reply without error whose
 * content parses to 1 posts the sign step to the UI thread.
 */
class NewDesktopActivity$2 implements INetResponse {
    final NewDesktopActivity activity;

    NewDesktopActivity$2(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue result) {
        JsonObject jsonObject = (JsonObject) result;
        // Content must be a decimal integer string such as "1"; any other text makes
        // Integer.valueOf throw NumberFormatException.
        if (Methods.noError(request, jsonObject) && Integer.valueOf(jsonObject.getString("content")).intValue() == 1) {
            this.activity.runOnUiThread(new NewDesktopActivity$2$1(this));
        }
    }
}
