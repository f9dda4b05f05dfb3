/*
 * Handles the reply to DesktopService.registerDevice. When the body is a JSON object with a
 * non-empty regex_msg, the value is parsed as an int and saved as phone_type in the
 * speaker_phone_state preferences; any other reply changes nothing.
 */
package com.meltavex.mini.android.desktop;

import android.content.SharedPreferences;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import android.content.Context;

class RegexMessageResponse implements INetResponse {
    private DesktopService service;

    RegexMessageResponse(DesktopService desktopService) {
        this.service = desktopService;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (jsonObject.getString("regex_msg") != null && jsonObject.getString("regex_msg").length() > 0) {
                // regex_msg must be a decimal integer string: "3" stores 3, while a non-numeric
                // value throws NumberFormatException and nothing is saved.
                int intValue = Integer.valueOf(jsonObject.getString("regex_msg")).intValue();
                SharedPreferences.Editor edit = this.service.mContext.getSharedPreferences("speaker_phone_state", Context.MODE_PRIVATE).edit();
                edit.putInt("phone_type", intValue);
                edit.commit();
            }
        }
    }
}
