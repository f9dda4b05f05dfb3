/*
 * Applies a client configuration reply to SettingManager: the "is_saiya" flag, the "jump_live"
 * switch and a "tizhi_uitest" experiment flag found among the "kv_list" entries. Nothing happens
 * unless the reply is a JsonObject accepted by Methods.noError. The settings are handled in order:
 * saiya, then jump live, then the kv list. The returns in the kv-list part come last, so they
 * never skip the other two.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ServiceProvider$13 implements INetResponse {
    ServiceProvider$13() {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        boolean z = false;
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                if (jsonObject.containsKey("result") && jsonObject.getNum("result") == 1) {
                    z = true;
                }
                if (z && jsonObject.containsKey("tab_list")) {
                    jsonObject.getString("tab_list");
                }
                // A missing "is_saiya" key turns saiya off, 0 turns it off and 1 turns it on. Any
                // other number leaves the current setting.
                if (jsonObject.containsKey("is_saiya")) {
                    if (jsonObject.getNum("is_saiya") == 0) {
                        SettingManager.getInstance().setSaiya(false);
                    }
                    if (jsonObject.getNum("is_saiya") == 1) {
                        SettingManager.getInstance().setSaiya(true);
                    }
                } else {
                    SettingManager.getInstance().setSaiya(false);
                }
                // The setting changes only when "jump_live" is present. A value of 1 clears the
                // disabled flag, and every other value, including 0, sets it.
                if (jsonObject.containsKey("jump_live")) {
                    if (jsonObject.getNum("jump_live") == 1) {
                        SettingManager.getInstance().setJumpLiveDisabled(false);
                    } else {
                        SettingManager.getInstance().setJumpLiveDisabled(true);
                    }
                }
                // The experiment flag ends up false unless some entry matches. A reply without
                // "kv_list", an empty or null list, or a list with no match all switch it off.
                if (jsonObject.containsKey("kv_list")) {
                    JsonArray kvList = jsonObject.getJsonArray("kv_list");
                    if (kvList == null || kvList.size() <= 0) {
                        SettingManager.getInstance().setTizhiUiTest(false);
                        return;
                    }
                    int i = 0;
                    while (i < kvList.size()) {
                        JsonObject jsonObject2 = (JsonObject) kvList.get(i);
                        // An entry matches only with a non-null "key" equal to "tizhi_uitest" and
                        // a non-null "value" equal to "b". For example,
                        // {"key":"tizhi_uitest","value":"a"} does not match, and the scan
                        // continues.
                        if (!(!jsonObject2.containsKey("key") || jsonObject2.getString("key") == null || !jsonObject2.getString("key").equals("tizhi_uitest") || !jsonObject2.containsKey("value") || jsonObject2.getString("value") == null || !jsonObject2.getString("value").equals("b"))) {
                            SettingManager.getInstance().setTizhiUiTest(true);
                            break;
                        }
                        i++;
                    }
                    // i equals the list size only when the loop ran out without a break, which
                    // means no entry matched.
                    if (i == kvList.size()) {
                        SettingManager.getInstance().setTizhiUiTest(false);
                        return;
                    }
                    return;
                }
                SettingManager.getInstance().setTizhiUiTest(false);
            }
        }
    }
}
