/*
 * Stores two server flags in SettingManager. When the response is a JSON object that passes
 * Methods.noError, has_qr_code goes to setHasQrCode and is_new_mode goes to setNewMode. Any other
 * response leaves both settings unchanged.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$38 implements INetResponse {
    final NewDesktopActivity activity;

	NewDesktopActivity$38(NewDesktopActivity desktopactivity) {
		this.activity = desktopactivity;
	}

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // The instanceof test lets a response that is not an object fall through silently instead
        // of failing the cast.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                boolean hasQrCode = jsonObject.getBool("has_qr_code");
                boolean isNewMode = jsonObject.getBool("is_new_mode");
                new StringBuilder("hasqrcode").append(hasQrCode).append("is_new_mode").append(isNewMode);
                SettingManager.getInstance().setHasQrCode(hasQrCode);
                SettingManager.getInstance().setNewMode(isNewMode);
            }
        }
    }
}
