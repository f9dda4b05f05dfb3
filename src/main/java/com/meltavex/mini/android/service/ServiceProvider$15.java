/*
 * Saves a non-empty "content" string from a server reply into SettingManager, together with the
 * time it arrived. The reply is cast to JsonObject without a check, so it is expected to be an
 * object. An error reply or empty content leaves both settings unchanged.
 */
package com.meltavex.mini.android.service;

import android.text.TextUtils;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ServiceProvider$15 implements INetResponse {
    ServiceProvider$15() {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject, false)) {
            String content = jsonObject.getString("content");
            if (!TextUtils.isEmpty(content)) {
                // The timestamp is written before the content, and both come from the same reply.
                SettingManager.getInstance().setLastContentTime(System.currentTimeMillis());
                SettingManager.getInstance().setLastContent(content);
            }
        }
    }
}
