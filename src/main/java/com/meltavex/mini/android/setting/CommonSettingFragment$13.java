/*
 * Handles the reply to sendHintRequest and passes the outcome to a UI-thread step through the
 * fragment's requestFailed and errorCode fields. A non-zero result saves the requested value and
 * sets requestFailed to true, so the UI step does nothing. A zero result or an error reply leaves
 * requestFailed false, so the UI step undoes the switch. errorCode changes only on an error reply
 * and otherwise keeps its old value.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CommonSettingFragment$13 implements INetResponse {
    final CommonSettingFragment fragment;
    final boolean hintValue;

    CommonSettingFragment$13(CommonSettingFragment fragment, boolean hintValue) {
        this.fragment = fragment;
        this.hintValue = hintValue;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject object = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, object)) {
            int result = (int) object.getNum("result");
            if (result == 0) {
                this.fragment.requestFailed = false;
            } else {
                this.fragment.requestFailed = true;
                SettingManager.getInstance().setHintEnabled(this.hintValue);
            }
        } else {
            this.fragment.requestFailed = false;
            this.fragment.errorCode = (int) object.getNum("error_code");
        }
        this.fragment.runOnUiThread(new CommonSettingFragment$13$1(this));
    }
}
