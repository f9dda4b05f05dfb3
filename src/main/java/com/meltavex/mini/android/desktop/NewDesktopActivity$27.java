/*
 * Handles a server reply about the user's right and stores the result in SettingManager. Only a
 * JSON object that passes Methods.noError updates the setting; any other value leaves it as it
 * was.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$27 implements INetResponse {
    private NewDesktopActivity activity;

    NewDesktopActivity$27(NewDesktopActivity newDesktopActivity) {
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject, false)) {
                // The flag is true only when has_right equals 99. Any other number, for example 1,
                // stores false.
                SettingManager.getInstance().setHasRight(jsonObject.getNum("has_right") == 99);
            }
        }
    }
}
