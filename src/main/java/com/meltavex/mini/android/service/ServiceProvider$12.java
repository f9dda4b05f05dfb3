/*
 * Reads the server's plug list and turns the entry for plug id 1 named "plug_page" into the
 * plug-page setting in SettingManager. The reply must be a JsonObject that passes Methods.noError
 * and has a "plug_list" key. Anything else, including a null or empty list, leaves the setting
 * untouched.
 */
package com.meltavex.mini.android.service;

import android.text.TextUtils;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ServiceProvider$12 implements INetResponse {
    ServiceProvider$12() {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject) && jsonObject.containsKey("plug_list")) {
                JsonArray plugList = jsonObject.getJsonArray("plug_list");
                if (plugList != null && plugList.size() > 0) {
                    int size = plugList.size();
                    for (int i = 0; i < size; i++) {
                        // Each element is cast to JsonObject, and the numeric fields are read as
                        // long through getNum.
                        JsonObject plugJson = (JsonObject) plugList.get(i);
                        String plugName = plugJson.getString("plug_name");
                        long plugId = plugJson.getNum("plug_id");
                        long plugFlag = plugJson.getNum("plug_flag");
                        // Entries with any other plug_id are skipped. An id-1 entry with a
                        // different or empty name also falls through, and the scan moves on.
                        if (plugId != 1) {
                            continue;
                        } else if (!TextUtils.isEmpty(plugName) && plugName.equals("plug_page")) {
                            // The first id-1 "plug_page" entry ends the scan whatever its flag. A
                            // flag of 1 enables the plug page, 0 disables it, and any other value
                            // returns without a change.
                            if (plugFlag == 1) {
                                SettingManager.getInstance().setPlugPageEnabled(true);
                                return;
                            } else if (plugFlag == 0) {
                                SettingManager.getInstance().setPlugPageEnabled(false);
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
