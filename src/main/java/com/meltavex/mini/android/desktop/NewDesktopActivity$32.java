/*
 * Handles the bound-phone query reply. On success the reply's mobile field is stored in
 * Variables.lastPlaceName, and a non-empty value marks the phone as bound in SettingManager.
 */
package com.meltavex.mini.android.desktop;

import android.text.TextUtils;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$32 implements INetResponse {
    final NewDesktopActivity activity;

    NewDesktopActivity$32(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        new StringBuilder("getBindPhoneNumber response = ").append(jsonValue.toJsonString());
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            // Assigned on every successful reply, so an empty mobile also replaces the value held
            // before.
            Variables.lastPlaceName = jsonObject.getString("mobile");
            if (!TextUtils.isEmpty(Variables.lastPlaceName)) {
                // This only ever sets true; an empty mobile leaves the stored flag as it was
                // rather than clearing it.
                SettingManager.getInstance().setPhoneBound(true);
            }
        }
    }
}
