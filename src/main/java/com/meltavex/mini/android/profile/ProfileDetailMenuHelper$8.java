/*
 * Reply handler for the add-special-care request made in onItemClick. It checks the session, then
 * the response, then the result field.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$8 implements INetResponse {
    private ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$8(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // On a session error only the activity's session handling runs. No handler message is
            // posted.
            if (ServiceProvider.noSessionError(jsonObject)) {
                if (Methods.checkResponse(iNetRequest, jsonObject)) {
                    // Result 1 posts message 1, whose handler case sets isSpecialFollow and
                    // rebuilds the menu.
                    if (jsonObject.getNum("result") == 1) {
                        this.helper.mHandler.sendEmptyMessage(1);
                        return;
                    }
                    // Any other result posts message 9 and toasts "add special care failed".
                    this.helper.mHandler.sendEmptyMessage(9);
                    Methods.showToast("添加特别关注失败", false);
                } else if (jsonObject != null) {
                    this.helper.mHandler.sendEmptyMessage(9);
                    String errMsg = jsonObject.getString("error_msg");
                    if (errMsg != null) {
                        Methods.showToast(errMsg, false);
                    } else if (!TextUtils.isEmpty("添加特别关注失败")) {
                        Methods.showToast("添加特别关注失败", false);
                    }
                }
            } else {
                this.helper.activity.handleSessionError(jsonObject);
            }
        }
    }
}
