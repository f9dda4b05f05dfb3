/*
 * Success handler that parses the response's content string into Variables.secondaryContentSwitch
 * after checking Methods.noError again.
 */
package com.meltavex.mini.android.desktop;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class NewDesktopActivity$49 extends INetResponseWrapper {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$49(NewDesktopActivity desktopactivity) {
    }

    @Override
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        if (Methods.noError(iNetRequest, jsonObject)) {
            String content = jsonObject.getString("content");
            if (!TextUtils.isEmpty(content)) {
                try {
                    // Empty or null content is skipped. Text that Integer.valueOf rejects is
                    // caught, so the previous switch value stays, while "1" stores 1.
                    Variables.secondaryContentSwitch = Integer.valueOf(content);
                } catch (Exception e) {
                }
            }
        }
    }
}
