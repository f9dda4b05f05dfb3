/*
 * Reply handler for push-enable requests sent from the push switch and the push row. It reads the
 * push switch, which already shows the requested state, and saves that state only when the reply
 * has no error and result is 1. Any other JSON object reply sets the switch back on the UI thread.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CommonSettingFragment$1 implements INetResponse {
    final CommonSettingFragment fragment;

    CommonSettingFragment$1(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // Replies that are not JSON objects change nothing: the switch and the stored setting stay
        // as they are.
        if (jsonValue instanceof JsonObject) {
            boolean settingValue = this.fragment.pushSwitch.isOpen();
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                if (jsonObject.getNum("result") == 1) {
                    SettingManager.getInstance().setPushEnabled(settingValue);
                    return;
                }
                // Revert the switch when the server did not accept the change.
                this.fragment.activity.runOnUiThread(new CommonSettingFragment$1$1(this, settingValue));
                return;
            }
            this.fragment.activity.runOnUiThread(new CommonSettingFragment$1$2(this, settingValue));
        }
    }
}
