/*
 * Parses the response's content string as an integer into Variables.contentSwitch. The value is
 * replaced only when the request has no error and content is non-empty.
 */
package com.meltavex.mini.android.desktop;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$39 implements INetResponse {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$39(NewDesktopActivity desktopactivity) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            String content = jsonObject.getString("content");
            if (!TextUtils.isEmpty(content)) {
                try {
                    // Text such as "on" makes Integer.valueOf throw, and the catch keeps the
                    // previous contentSwitch. A content of "3" stores 3.
                    Variables.contentSwitch = Integer.valueOf(content);
                } catch (Exception e) {
                }
            }
        }
    }
}
