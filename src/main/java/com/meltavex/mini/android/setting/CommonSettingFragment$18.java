/*
 * Handles the reply to the pollPushMessages call made by loadAccountState by reading the server's
 * hint setting. With no error, a result of 0 clears hintFlag and any other value sets it. An error
 * reply leaves hintFlag unchanged. In every case the switches are refreshed on the UI thread and
 * the flag is saved to SettingManager.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CommonSettingFragment$18 implements INetResponse {
    final CommonSettingFragment fragment;

    CommonSettingFragment$18(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject object = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, object)) {
            if ((int) object.getNum("result") == 0) {
                this.fragment.hintFlag = false;
            } else {
                this.fragment.hintFlag = true;
            }
        }
        this.fragment.runOnUiThread(new CommonSettingFragment$18$1(this));
        SettingManager.getInstance().setHintEnabled(this.fragment.hintFlag);
    }
}
