/*
 * Reply handler for a friend request. On a checked response with result 1 it posts message 10 and
 * toasts "add friend succeeded". Message 10 marks the model as a friend and broadcasts the handled
 * request.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$9 implements INetResponse {
    private ProfileDetailMenuHelper helper;

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // A null reply or one that is not a JSON object is dropped silently.
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.checkResponse(iNetRequest, jsonObject)) {
                if (jsonObject.getNum("result") == 1) {
                    this.helper.mHandler.sendEmptyMessage(10);
                    Methods.showToast("添加好友成功", false);
                    return;
                }
                // Any other result posts message 9 and toasts "add friend failed".
                this.helper.mHandler.sendEmptyMessage(9);
                Methods.showToast("添加好友失败", false);
            } else if (jsonObject != null) {
                this.helper.mHandler.sendEmptyMessage(9);
                String errMsg = jsonObject.getString("error_msg");
                if (errMsg != null) {
                    Methods.showToast(errMsg, false);
                } else if (!TextUtils.isEmpty("添加好友失败")) {
                    Methods.showToast("添加好友失败", false);
                }
            }
        }
    }
}
